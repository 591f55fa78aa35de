/*
 * Holds a status, a message and one ListBean with an id, a slide_pic and a gid.
 */
package com.elrobex.box.bean;

public class HomeImgBean {

    public int status;
    public String msg;
    public ListBean list;

    public static class ListBean {

        public String id;
        public String slide_pic;
        public String gid;
    }
}
