/*
 * Lists games with their recharge and VIP fields plus an appid and totalamount and totalcount
 * strings; no logic, only public fields.
 */
package com.elrobex.box.bean;

import java.util.List;

public class GameCouponCoreBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public String gamename;
        public String logo;
        public String seng_recharge;
        public String plays;
        public String recharge_retio;
        public String send_vip;
        public String label;
        public String appid;
        public String totalamount;
        public String totalcount;
    }
}
