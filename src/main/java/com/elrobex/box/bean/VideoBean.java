/*
 * Holds one video's fields. startText and tags start with fixed defaults, tags being three
 * comma-separated words, until something overwrites them.
 */
package com.elrobex.box.bean;

public class VideoBean {
    public String id;
    public String logoUrl;
    public int isLike;
    public int likeCount;
    public int commentCount;
    public String gamename;
    public String platform;
    public String thumb;
    public String startText = "4.5";
    public String url;
    public String tags = "经典,复古,怀旧";
    public String h5_url;
}
