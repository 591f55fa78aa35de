/*
 * Plain holder of two string fields, a token and an id, with no logic.
 */
package com.elrobex.box.bean;

public class CheckSmscode {
    public String token;
    public String id;
}
