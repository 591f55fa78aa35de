/*
 * Shaped like DiscountBean: one ListBean with gid, img and a game list, whose entries add plays,
 * seo and tag in place of discount.
 */
package com.elrobex.box.bean;

import java.util.List;

public class FistBean {

    public int status;
    public String msg;
    public ListBean list;

    public static class ListBean {

        public String gid;
        public String img;
        /**
         * Null, not empty, when never assigned, as with any reference field, so callers iterating
         * game should check it first.
         */
        public List<GameBean> game;


        public static class GameBean {

            public String id;
            public String gamename;
            public String logo;
            public String seng_recharge;
            public String recharge_retio;
            public String send_vip;
            public String label;
            public String plays;
            public String seo;
            public String tag;
        }


    }
}
