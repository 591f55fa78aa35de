/*
 * Pairs an operate string with an integer bonus; plain fields, no logic.
 */
package com.elrobex.box.bean;

public class CommentLikeBean {
    public String operate;
    public int bonus;
}
