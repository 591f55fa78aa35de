/*
 * A click listener that forwards a click to onNoDoubleClick only when more than 500 ms have passed
 * since the last forwarded click, with the timing kept per listener instance.
 */
package com.elrobex.box.ui.utils;

import android.view.View;

import java.util.Calendar;

/**
 *  防止重复点击事件监听器
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {


    public static final int MIN_CLICK_DELAY_TIME = 500;	//最小时间间隔(ms)
    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Clicks at t, t+300 and t+600 forward the first and third; the dropped click does not
        // reset the timer, and a gap of exactly 500 ms is also dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }


    protected abstract void onNoDoubleClick(View view);

}
