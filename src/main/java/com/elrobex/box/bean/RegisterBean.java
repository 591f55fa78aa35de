/*
 * Holds user fields in which coin and platform_money are ints and the rest are strings.
 */
package com.elrobex.box.bean;

public class RegisterBean {
    public String username;
    public String mobile;
    public int coin;
    public String id;
    public String icon_url;
    public String nick_name;
    public int platform_money;
}
