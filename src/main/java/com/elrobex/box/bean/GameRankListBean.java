package com.elrobex.box.bean;

import java.util.List;

/**
 * 排行榜
 */
public class GameRankListBean {

    /**
     * Holds a list of the nested GameBean below, which shadows the top-level GameBean in this file
     * and has no h5_url, no first and no constructor.
     */
    public List<GameBean> game;

    public static class GameBean {
        public String id;
        public String types;
        public String logo;
        public String gamename;
        public String content;
        public String operate;
        public String discount;
        public String download;
        public String label;
        public String size;
        public String addtime;
    }
}
