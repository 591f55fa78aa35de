/*
 * Holds a status, a message and one ListBean with three counts, NoUseCount, UseCount and
 * BeoverdueCount, each stored as a String.
 */
package com.elrobex.box.bean;

public class CouponStatusCountBean {

    public int status;
    public String msg;
    public ListBean list;

    public static class ListBean {

        public String NoUseCount;
        public String UseCount;
        public String BeoverdueCount;
    }
}
