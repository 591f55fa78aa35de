/*
 * Holds recommended games, each carrying id, gamename, plays, tag and five picture strings pic1 to
 * pic5, declared out of numeric order.
 */
package com.elrobex.box.bean;

import java.util.List;

public class TopRecommentBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String gamename;
        public String plays;
        public String pic5;
        public String pic4;
        public String pic3;
        public String pic1;
        public String pic2;
        public String tag;
    }
}
