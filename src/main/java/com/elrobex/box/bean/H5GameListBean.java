/*
 * Wraps one gamelist of entries that carry display strings plus h5_url, app_clientkey and appid.
 * The class has only public fields and no logic.
 */
package com.elrobex.box.bean;

import java.util.List;

public class H5GameListBean {


    public List<GamelistBean> gamelist;

    public static class GamelistBean {
        public String id;
        public String img;
        public String logo;
        public String gamename;
        public String content;
        public String operate;
        public String discount;
        public String tag;
        public String types;
        public String label;
        public String h5_url;
        public String app_clientkey;
        public String appid;
    }
}
