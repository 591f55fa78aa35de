/*
 * Holds an id and a title string, with no logic.
 */
package com.elrobex.box.bean;

public class NoticeListBean {
    public String id;
    public String title;
}
