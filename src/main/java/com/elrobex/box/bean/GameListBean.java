/*
 * Groups three game lists. Each list sits in its own nested class, whose single field game holds
 * GameBean entries.
 */
package com.elrobex.box.bean;

import java.util.List;

public class GameListBean {

    public FinetopBean finetop;
    public NewtopBean newtop;
    public WeektopBean weektop;

    public static class WeektopBean {
        public List<GameBean> game;
    }

    public static class NewtopBean {
        public List<GameBean> game;
    }

    public static class FinetopBean {
        public List<GameBean> game;
    }



}
