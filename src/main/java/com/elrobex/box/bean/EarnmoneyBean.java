/*
 * Serializable data holder: status, msg and a list of game entries with ids, name, logo, image,
 * tag, plays and an end_time string.
 */
package com.elrobex.box.bean;

import java.io.Serializable;
import java.util.List;

public class EarnmoneyBean implements Serializable{

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String gid;
        public String gamename;
        public String logo;
        public String img;
        public String tag;
        public String plays;
        public String end_time;
    }
}
