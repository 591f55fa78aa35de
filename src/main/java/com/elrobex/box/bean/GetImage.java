/*
 * Pairs a gid string with a pic string; no logic.
 */
package com.elrobex.box.bean;

public class GetImage {

    public String gid;
    public String pic;
}
