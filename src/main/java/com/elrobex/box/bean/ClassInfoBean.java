/*
 * Flat holder of one game entry's strings, from id, logo and name through size, android_url and
 * finetopstr; it has no logic.
 */
package com.elrobex.box.bean;

public class ClassInfoBean {
    public String id;
    public String logo;
    public String gamename;
    public String content;
    public String operate;
    public String discount;
    public String score;
    public String tag;
    public String download;
    public String label;
    public String size;
    public String android_url;
    public String finetopstr;
}
