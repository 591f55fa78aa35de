/*
 * Screen helpers: dp to px goes through ScreenUtils, and width is the display's current pixel
 * width.
 */
package com.elrobex.box.ui.utils;

import android.app.Activity;
import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }

    public static int getWindowsWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
