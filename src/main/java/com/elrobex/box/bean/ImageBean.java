/*
 * Holds status, msg and an Object data whose real type callers must check.
 */
package com.elrobex.box.bean;

public class ImageBean {

    public int status;
    public Object data;
    public String msg;
}
