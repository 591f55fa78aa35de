/*
 * One list entry in which create_time is a long and every other field is a string.
 */
package com.elrobex.box.bean;

public class MessageListBean {
    public String id;
    public String title;
    public String desc;
    public long create_time;
    public String is_read;
    public String action;
    public String ext;
}
