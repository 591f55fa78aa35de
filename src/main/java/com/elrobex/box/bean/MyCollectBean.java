/*
 * Flat record of one game entry with display strings, score, platform, android_url, tag and
 * version, all strings and with no logic.
 */
package com.elrobex.box.bean;

public class MyCollectBean {

    public String id;
    public String types;
    public String logo;
    public String gamename;
    public String content;
    public String operate;
    public String discount;
    public String download;
    public String score;
    public String label;
    public String size;
    public String platform;
    public String android_url;
    public String tag;
    public String version;
}
