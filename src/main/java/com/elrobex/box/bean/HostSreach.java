/*
 * Wraps a data list of entries with display strings, h5_url, version and platform; public fields
 * only.
 */
package com.elrobex.box.bean;

import java.util.List;

public class HostSreach {

    public List<DataBean> data;


    public static class DataBean {
        public String id;
        public String logo;
        public String gamename;
        public String content;
        public String discount;
        public String tag;
        public String label;
        public String h5_url;
        public String version;
        public String platform;
    }
}
