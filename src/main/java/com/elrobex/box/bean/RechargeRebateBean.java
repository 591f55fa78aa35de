/*
 * Lists games with recharge and rebate details: recharge_retio, seng_recharge, send_vip,
 * recharge_type and rebate_desc, beside name, logo, tag and plays.
 */
package com.elrobex.box.bean;

import java.util.List;

public class RechargeRebateBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String gamename;
        /**
         * Only tg_pic is an Object; read it with a type check, not a direct String cast.
         */
        public Object tg_pic;
        public String tag;
        public String logo;
        public String plays;
        public String recharge_retio;
        public String seng_recharge;
        public String send_vip;
        public String label;
        public String recharge_type;
        public String rebate_desc;
    }
}
