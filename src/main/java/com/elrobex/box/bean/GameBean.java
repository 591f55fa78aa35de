/*
 * Flat record of one game's display strings plus an int named first. The only constructor sets
 * gamename alone, so the other fields stay null or zero.
 */
package com.elrobex.box.bean;

public class GameBean {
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
    public String h5_url;
    public int first;

    public GameBean(String gamename) {
        this.gamename = gamename;
    }
}
