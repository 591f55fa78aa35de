/*
 * Process-wide holder of UI state that several screens read and write directly through public
 * fields. The one instance comes from getInstance, which uses double-checked locking on a volatile
 * field.
 */
package com.elrobex.box.ui.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Cart {

    /**
     * The field is volatile so that a thread seeing it as non-null also sees a fully constructed
     * Cart.
     */
    private static volatile Cart mCart;
    //存放当前item选择状态
    public HashMap<String, String> checkedMap= new HashMap();
    //点击类型按钮状态
    public HashMap<String, Boolean> labelMap = new HashMap<>();
    //定义整个集合
    public List biaoqian = new ArrayList();
    //是否处于编辑状态
    public boolean isEditext = false;

    /**
     * The flags start differently: isFirstF1 is false, while the other isFirst flags start true.
     */
    public boolean isFirstF1 = false;

    public boolean isFirstF2 =true;

    public  boolean isFirstF_fund1 =true;
    public  boolean isFirstF_fund2 =true;

    public  boolean isFirstF_fund3 =true;


    public ArrayList<String> bitmapUriList1=new ArrayList<>();

    private Cart() {
    }

    public static Cart getInstance() {
        if (mCart == null) {
            synchronized (Cart.class) {
                if (mCart == null) {
                    mCart = new Cart();
                }
            }
        }
        return mCart;
    }

}
