/*
 * Data holder with public fields and no logic: a status code and message plus one ListBean that
 * pairs an activity (id, title, content) with a game record.
 */
package com.elrobex.box.bean;

import java.io.Serializable;

public class ActivityDetailsBean implements Serializable{

    public int status;
    public String msg;
    public ListBean list;

    /**
     * A single object, not a list, despite its name; it holds one activity and one game side by
     * side.
     */
    public static class ListBean {

        public ActivityBean activity;
        public GameBean game;

        public static class ActivityBean {

            public String id;
            public String title;
            public String content;
        }

        public static class GameBean {

            public String id;
            public String gamename;
            public String logo;
            public String label;
            public String seng_recharge;
            public String plays;
            public String recharge_retio;
            public String send_vip;
        }
    }
}
