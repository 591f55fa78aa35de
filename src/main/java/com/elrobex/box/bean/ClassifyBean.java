/*
 * Wraps a list of category entries that Gson fills from the JSON key "class", a reserved word in
 * Java.
 */
package com.elrobex.box.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassifyBean {

    @SerializedName("class")
    public List<ClassBean> classX;

    public static class ClassBean {
        public String id;
        public String name;
        public String logo;
        public Boolean ischack;


        /**
         * Sets only name and ischack, so id and logo stay null.
         */
        public ClassBean(String name,Boolean ischack) {
            this.ischack=ischack;
            this.name=name;
        }
    }
}
