/*
 * Holds app-wide flags and the page lifecycle codes 1 to 7 that BaseActivity stores in mPageState;
 * only DEBUG is non-final and can change at run time.
 */
package com.elrobex.box.base;

public class BaseConstant {

    public final static String APP_ID = "";
    public final static boolean DEVELOPER_MODE = false;
    //调试开关
    public static boolean DEBUG;

    //APP页面生命周期阶段


    public static final int P_STATE_ONCREATE = 1;
    public static final int P_STATE_START = 2;
    public final static int P_STATE_ONRESTART = 3;
    public final static int P_STATE_ONRESUME = 4;
    public final static int P_STATE_ONPAUSE = 5;
    public final static int P_STATE_ONSTOP = 6;
    public final static int P_STATE_ONDESTROY = 7;

}
