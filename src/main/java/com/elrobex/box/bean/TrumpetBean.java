/*
 * Holds a count string and entries that pair an int trumpet with game name, icon, nick name, last
 * login time and create time.
 */
package com.elrobex.box.bean;

import java.util.List;

public class TrumpetBean {

    public String count;
    public List<ListBean> list;

    public static class ListBean {
        public int trumpet;
        public String game_name;
        public String icon;
        public String last_login_time;
        public String nick_name;
        public String create_time;
    }
}
