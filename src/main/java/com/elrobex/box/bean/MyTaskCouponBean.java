/*
 * Holds a user's coupon records: each entry adds uid, status, receive and use times, order id and
 * amount, appid and coupid to the coupon name, type, validity and reward fields.
 */
package com.elrobex.box.bean;

import java.util.List;

public class MyTaskCouponBean {

    public int status;
    public String msg;
    public List<ListBean> list;


    public static class ListBean {

        public String id;
        public String uid;
        /**
         * A String per entry, separate from the outer int status of the holder itself.
         */
        public String status;
        public String cid;
        public String coupon_name;
        public String coupon_time_start;
        public String coupon_time_end;
        public String receiveTime;
        public String coupontype;
        public String cumulative;
        public String reward_amount;
        public String desc;
        public String oeder_money;
        public String orderID;
        public String useTime;
        public String appid;
        public String coupid;
        public String tag;
    }
}
