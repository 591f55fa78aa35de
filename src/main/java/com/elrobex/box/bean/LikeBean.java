/*
 * Serializable holder for a list of games, each reduced to id, gamename and logo; both the outer
 * and nested classes implement Serializable.
 */
package com.elrobex.box.bean;

import java.io.Serializable;
import java.util.List;

public class LikeBean implements Serializable{

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public String id;
        public String gamename;
        public String logo;
    }
}
