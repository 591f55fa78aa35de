/*
 * Single-field holder for a novel_url string; it has no status or message.
 */
package com.elrobex.box.bean;

public class FictionBean {

    public String novel_url;
}
