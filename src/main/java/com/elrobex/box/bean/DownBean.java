/*
 * Holds an integer status and a string data field, with no logic.
 */
package com.elrobex.box.bean;

public class DownBean {
    public int status;
    public String data;
}
