/*
 * Declares no fields or methods; it is an empty class.
 */
package com.elrobex.box.bean;

public class MessageCode {
}
