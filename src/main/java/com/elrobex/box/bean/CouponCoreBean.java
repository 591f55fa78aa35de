/*
 * Holds coupon rows with the same coupon fields as CouponBean's entries plus game_name, gname,
 * collectionTime, usetTimeDesc and tag; only public fields, no behaviour.
 */
package com.elrobex.box.bean;

import java.util.List;

public class CouponCoreBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String gid;
        public String type;
        public String coupon_name;
        public String coupon_time_start;
        public String coupon_time_end;
        public String discount;
        public String cumulative;
        public String reward_amount;
        public String desc;
        public String create_time;
        public String update_time;
        public String count;
        public String cid;
        public String receiveStatus;
        public String vateon;
        /**
         * The five fields from here down are the ones CouponBean.ListBean lacks.
         */
        public String game_name;
        public String gname;
        public String collectionTime;
        public String usetTimeDesc;
        public String tag;
    }
}
