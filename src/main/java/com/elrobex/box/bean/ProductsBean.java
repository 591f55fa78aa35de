/*
 * Lists products, each with id, gamename, tg_pic, score, plays and label, all stored as Strings.
 */
package com.elrobex.box.bean;

import java.util.List;

public class ProductsBean{

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String gamename;
        public String tg_pic;
        public String score;
        public String plays;
        public String label;
    }
}
