/*
 * Holds a single url string as a public field, with no logic.
 */
package com.elrobex.box.bean;

public class NewApkUrlBean {
    public String url;
}
