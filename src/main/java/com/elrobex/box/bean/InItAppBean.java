/*
 * Holds a startup payload: an icon, notice and update data, several int fields, a consult block,
 * game names, game pack entries, a channel and start-page fields.
 */
package com.elrobex.box.bean;

import java.util.List;

public class InItAppBean {
    public String app_icon;
    /**
     * app_notice, update_info and update_url are typed Object, so their value type is not fixed
     * and readers must check it before casting.
     */
    public Object app_notice;
    public Object update_info;
    public Object update_url;
    public int actstatic_enabled;
    public int business_enbaled;
    public int discount_enabled;
    public int good_product_enabled;
    public int box_static;
    public ConsultBean consult;
    public List<String> game_names;
    public String msg_info;
    public List<GamePacksBean> game_packs;
    public String channel;
    public String start_page;
    public String start_page_link;
    public String qq_zixun;

    public static class ConsultBean {

        public int task_bonus;
        public List<String> notice;
        public List<String> protocol;
    }

    public static class GamePacksBean {

        public String id;
        public String android_pack;
        public String logo;
        public String tag;
        public String version;
    }
}
