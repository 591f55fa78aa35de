/*
 * Converts dp to px and back by display density, rounding by adding 0.5 before truncating: 10 dp
 * at density 2.75 gives 28 px.
 */
package com.elrobex.box.ui.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
