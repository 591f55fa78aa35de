/*
 * Holds a status, a message and a list of ListBeanX groups; each group carries its own image,
 * description and welfare_name plus a nested list of game entries.
 */
package com.elrobex.box.bean;

import java.io.Serializable;
import java.util.List;

public class ApiWelfareBean implements Serializable {

    public int status;
    public String msg;
    public List<ListBeanX> list;

    /**
     * Two levels of lists: the outer list holds these groups, and each group's list field holds
     * ListBean game rows.
     */
    public static class ListBeanX {

        public String gid;
        public String img;
        public String des;
        public String welfare_name;
        public List<ListBean> list;

        public static class ListBean {

            public String id;
            /**
             * keyId is the only int among the game fields; every other value is kept as a String.
             */
            public int keyId;
            public String gamename;
            public String logo;
            public String label;
            public String send_vip;
            public String seng_recharge;
            public String recharge_retio;
            public String welfare_name;
            public String big_img;
            public String tag_main;
        }
    }
}
