/*
 * Holds a count string and entries of money, time, game name, icon and productNAME, all strings.
 */
package com.elrobex.box.bean;

import java.util.List;

public class XiaoFeiBean {

    public String count;
    public List<ListBean> list;

    public static class ListBean {
        public String money;
        public String create_time;
        public String game_name;
        public String icon;
        public String productNAME;
    }
}
