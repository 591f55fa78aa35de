/*
 * Declares an empty class with no fields or methods.
 */
package com.elrobex.box.base;

public class DataLoader {
}
