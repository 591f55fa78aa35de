/*
 * Holds a notice's strings, while deletetime is typed Object instead of String.
 */
package com.elrobex.box.bean;

public class NoticeDetailBean {
    public String id;
    public String title;
    public String content;
    public String createtime;
    public Object deletetime;
}
