/*
 * Holds a user profile with coin, level and is_vip fields plus nested idcard_info and
 * sign_day_bonus blocks. The outer class and both nested classes implement Serializable, which
 * Java serialization requires of every object it writes.
 */
package com.elrobex.box.bean;

import java.io.Serializable;

public class MyInfoBean implements Serializable {


    public String icon_url;
    public String mobile;
    public int coin;
    public String platform_coin_ratio;
    public String deplete_coin;
    public int recom_bonus;
    public int platform_money;
    public String pl_coin;
    public String recom_top;
    public String rank_recom_top;
    public int is_vip;
    public IdcardInfoBean idcard_info;
    public String autograph;
    public String nick_name;
    public String collectCount;
    public SignDayBonusBean sign_day_bonus;
    public String pcakCount;
    public String follow;
    public String fans;
    public int helpLevel;
    public int commentLevel;
    public int signLevel;
    public int driveLevel;
    public static class IdcardInfoBean implements Serializable {
        public int idcard_verify;
        /**
         * real_name and idcard are typed Object, so their runtime values must also be Serializable
         * for serialization to succeed.
         */
        public Object real_name;
        public Object idcard;
    }

    public static class SignDayBonusBean implements Serializable {
        public int normal;
        public int vip_extra;
    }
}
