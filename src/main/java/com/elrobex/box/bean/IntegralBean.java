/*
 * Holds an int count and a list of entries whose coin_change, coin_counts, type and create_time
 * fields are all strings.
 */
package com.elrobex.box.bean;

import java.util.List;

public class IntegralBean {

    public int count;
    public List<ListBean> list;

    public static class ListBean {
        public String coin_change;
        public String coin_counts;
        public String type_text;
        public String type;
        public String create_time;
    }
}
