/*
 * Holds two ints, listtype and reshtype, which default to 0; no logic.
 */
package com.elrobex.box.bean;

public class HomeRefreshListBean {
    public int listtype;
    public int reshtype;
}
