/*
 * Aggregates three GameBean lists named weektop, finetop and newtop, each in its own wrapper
 * class, together with a topgame string, banner entries and a list of game entries.
 */
package com.elrobex.box.bean;

import java.util.List;

public class HomeBean {


    public WeektopBean weektop;
    public FinetopBean finetop;
    public NewtopBean newtop;
    public String topgame;
    public List<BannerBean> banner;
    public List<GamelistBean> gamelist;


    public static class GamelistBean {
        public String id;
        public String tag;
        public String android_url;
        public String logo;
        public String gamename;
        public String content;
        public String operate;
        public String discount;
        public String download;
        public String label;
        public String types;
        public String size;
        public String version;
    }

    public static class BannerBean {
        public String type;
        public String gid;
        public String slide_pic;
        public String url;
        /**
         * end and start are typed Object, so any value type can be stored here and readers must
         * check it before casting.
         */
        public Object end;
        public Object start;
    }

    /**
     * These wrappers match GameListBean's nested classes field for field, but they are separate
     * types, so one cannot be assigned to the other.
     */
    public static class WeektopBean {
        public List<GameBean> game;
    }

    public static class NewtopBean {
        public List<GameBean> game;
    }

    public static class FinetopBean {
        public List<GameBean> game;
    }
}
