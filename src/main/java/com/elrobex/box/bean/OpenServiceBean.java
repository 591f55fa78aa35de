/*
 * Flat record that joins a game's display strings with the server fields start_time, server_name
 * and server_id, all strings.
 */
package com.elrobex.box.bean;

public class OpenServiceBean {
    public String id;
    public String types;
    public String logo;
    public String gamename;
    public String content;
    public String discount;
    public String download;
    public String label;
    public String tag;
    public String size;
    public String version;
    public String start_time;
    public String server_name;
    public String server_id;
}
