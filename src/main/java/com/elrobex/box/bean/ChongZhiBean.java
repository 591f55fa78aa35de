/*
 * Plain data holder: status, msg and a list of rows, each with a game name and app id plus amount,
 * count, icon, receive time and give_scale as strings.
 */
package com.elrobex.box.bean;

import java.util.List;

public class ChongZhiBean {

    public int status;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String appid;
        public String amount;
        public String count;
        public String icon;
        public String game_name;
        public String receiveTime;
        public String give_scale;
    }
}
