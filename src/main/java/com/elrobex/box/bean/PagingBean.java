/*
 * Generic page holder with count, size and nowPage ints plus a list typed by T.
 */
package com.elrobex.box.bean;

import java.util.List;

public class PagingBean<T> {
    public int count;
    public int size;
    public int nowPage;
    public List<T> list;
}
