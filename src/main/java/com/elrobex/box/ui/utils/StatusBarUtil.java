/*
 * Status bar helpers for an activity's window: full transparency with content drawn under the bar,
 * a chosen bar colour, dark or light icons, a full-screen flag and the theme's action bar height.
 * Order matters: setStatusBarFullTransparent replaces all system UI flags, so call
 * setDarkStatusWhite or setLightMode after it.
 */
package com.elrobex.box.ui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and content modes.
 */
public class StatusBarUtil {

    /**
     * Draws the page under a transparent status bar.
     */
    public static void setStatusBarFullTransparent(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status flag would override setStatusBarColor, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Sets the flags instead of adding them, so earlier ones, including the light-status bit,
        // are dropped; LAYOUT_FULLSCREEN puts content under the bar and LAYOUT_STABLE keeps the
        // insets steady.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * dark true: dark status bar icons for a light page; false: light icons.
     */
    public static void setDarkStatusWhite(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so only the light-status bit changes and the layout flags
        // stay.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightMode(Activity activity) {
        setDarkStatusWhite(activity, true);
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setDrawable(Activity activity, int res) {
        // Makes the bar transparent first so the window background drawable shows through it.
        setStatusBarFullTransparent(activity);
        activity.getWindow().setBackgroundDrawableResource(res);
    }

    public static int getActionBarHeight(Activity activity) {
        TypedValue value = new TypedValue();
        // Resolves the theme's actionBarSize; a theme without it gives 0 rather than an error.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static void fullScreen(Activity activity) {
        // Hides the status bar for this window until the flag is cleared.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
