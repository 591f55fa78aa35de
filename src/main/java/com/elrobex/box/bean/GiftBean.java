/*
 * Holds a count and a list of pack entries whose counts and times are strings and whose card field
 * is an untyped Object.
 */
package com.elrobex.box.bean;

import java.util.List;

public class GiftBean {

    public int count;

    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String pack_abstract;
        public String pack_name;
        public String pack_logo;
        public String pack_counts;
        public String pack_used_counts;
        public String start_time;
        public String end_time;
        public Object card;
    }
}
