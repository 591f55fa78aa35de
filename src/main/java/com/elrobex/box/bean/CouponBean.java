/*
 * Holds coupon rows: msg, status and a list where each entry carries coupon ids, type, validity
 * start and end, discount, cumulative and reward amounts, description, timestamps, count and
 * receiveStatus.
 */
package com.elrobex.box.bean;

import java.util.List;

public class CouponBean {
    public String msg;
    public List<ListBean> list;
    public int status;

    public static class ListBean {
        public String id;
        public String gid;
        public String type;
        public String coupon_name;
        public String coupon_time_start;
        public String coupon_time_end;
        public String discount;
        /**
         * Amounts and times, numeric ones included, are Strings, so callers must parse them before
         * any arithmetic.
         */
        public String cumulative;
        public String reward_amount;
        public String desc;
        public String create_time;
        public String update_time;
        public String count;
        public String cid;
        public String receiveStatus;
        public String vateon;
    }
}
