/*
 * Holds a list of game groups. Each group has an alive_tille string and a list named type of
 * TypeBean entries, which carry display strings and finetopstr.
 */
package com.elrobex.box.bean;

import java.util.List;

public class HomeGameListBean {
    public List<GameListBean> game_list;

    public static class GameListBean {
        public String alive_tille;
        public List<TypeBean> type;

        public static class TypeBean {
            public String id;
            public String img;
            public String logo;
            public String gamename;
            public String keywords;
            public String discount;
            public String label;
            public String addtime;
            public String download;
            public String size;
            public String finetopstr;
        }
    }
}
