package com.elrobex.box.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder listing game activities, each with name, title, status, type, creation and
 * end times, and content typed as Object.
 */
public class GameActivityBean implements Serializable{

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String gamename;
        public String title;
        public String status;
        public String type;
        public String create_time;
        public String end_time;
        /**
         * Typed as Object, so readers must check the runtime type before casting.
         */
        public Object content;
    }
}
