/*
 * Serializable holder whose single ListBean carries a gid, an image and a list of game entries,
 * each with its own discount string beside the usual recharge and VIP fields.
 */
package com.elrobex.box.bean;

import java.io.Serializable;
import java.util.List;

public class DiscountBean implements Serializable{

    public int status;
    public String msg;
    public ListBean list;

    public static class ListBean {

        public String gid;
        public String img;
        public List<GameBean> game;

        /**
         * Same game fields as FistBean's GameBean minus plays, seo and tag, plus discount.
         */
        public static class GameBean {
            public String id;
            public String gamename;
            public String logo;
            public String seng_recharge;
            public String recharge_retio;
            public String send_vip;
            public String label;
            public String discount;
        }
    }
}
