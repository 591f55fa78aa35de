/*
 * Holds one message's strings, such as title, image and api_url, while ext is an untyped Object.
 */
package com.elrobex.box.bean;

public class MessageDetailsBean {
    public String id;
    public String attach_type;
    public String image;
    public String title;
    public String desc;
    public Object ext;
    public String api_url;
    public String is_get;
    public String create_time;
    public String attach_count;
}
