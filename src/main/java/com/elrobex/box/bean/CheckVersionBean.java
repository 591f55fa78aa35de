/*
 * Holds a single version string as a public field, with no logic.
 */
package com.elrobex.box.bean;

public class CheckVersionBean {
    public String version;
}
