package com.elrobex.box.customer;

import android.content.Context;

public class DisplayMetricsUtils {

    /** Screen height in pixels (the current orientation's). */
    public static int getScreenHeight(Context context) {
        // Read on every call rather than cached, so a rotated screen gives the new value.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
