/*
 * Holds status and msg plus a DataBean whose list is a wildcard List<?>, so element types are not
 * fixed here.
 */
package com.elrobex.box.bean;

import java.io.Serializable;
import java.util.List;

public class ReceiveBean implements Serializable {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<?> list;
    }
}
