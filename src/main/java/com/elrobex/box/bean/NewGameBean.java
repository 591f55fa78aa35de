/*
 * Wraps one newsplaygame entry, whose nested class holds a game's id, display strings, finetopstr
 * and addtime.
 */
package com.elrobex.box.bean;

public class NewGameBean {

    public NewsplaygameBean newsplaygame;

    public static class NewsplaygameBean {
        public String id;
        public String types;
        public String logo;
        public String gamename;
        public String discount;
        public String label;
        public String download;
        public String size;
        public String finetopstr;
        public String addtime;
    }
}
