/*
 * Wraps a data list whose elements are the top-level GameBean, not the nested DataBean declared
 * here, which adds android_url, tag, version and platform.
 */
package com.elrobex.box.bean;

import java.util.List;

public class SreachBean {

    public List<GameBean> data;


    public static class DataBean {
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
        public String android_url;
        public String tag;
        public String version;
        public String platform;
    }
}
