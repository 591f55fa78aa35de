/*
 * Nests one game's detail record next to a list named like of short id, logo and gamename entries,
 * which Gson fills from JSON. The annotation maps the JSON key "abstract", a reserved word in
 * Java, onto abstractX.
 */
package com.elrobex.box.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameInfo {
    public GameinfoBean gameinfo;
    public List<LikeBean> like;

    public static class GameinfoBean {
        public String id;
        public String gamename;
        public String types;
        public String tag;
        public String logo;
        public String content;
        @SerializedName("abstract")
        public String abstractX;
        public String question;
        public String answer;
        public String feature;
        /**
         * imgs keeps its strings in the order of the JSON array.
         */
        public List<String> imgs;
        public String label;
        public String size;
        public String plays;
        public String version;
        public String vip;
        /**
         * activity_list is typed Object, so Gson stores whatever generic structure the JSON holds,
         * such as a map, a list or a string.
         */
        public Object activity_list;
        public String operate;
        public String rebate;
        public String discount;
        /**
         * player and score are ints, so a non-numeric JSON value fails parsing instead of being
         * kept as text, and a missing key leaves 0.
         */
        public int player;
        public int score;
        public String platform;
        public String android_pack;
        public String ios_pack;
        public String h5_url;
        public String movie;
        public String movie_img;
        public String gif;
        public String gif_model;
        public String download;
        public String android_url;
        public String tg_url;
        public String qq_group;
        public String newgame_time;
        public String newgame;
        public String collect;
        public String isMark;
        /**
         * These count fields default to 0 when the JSON leaves them out, while absent String
         * fields stay null.
         */
        public int article_counts;
        public int comment_counts;
        public int pack_counts;
        public int products;
        public int top;
        public int trade_open;
    }

    public static class LikeBean {
        public String id;
        public String logo;
        public String gamename;
    }
}
