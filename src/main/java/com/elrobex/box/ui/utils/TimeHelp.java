package com.elrobex.box.ui.utils;

import android.text.format.DateUtils;

public class TimeHelp {

    /**
     * A relative time such as "5 分钟前" for a moment in milliseconds.
     */
    public static CharSequence format(long millis) {
        // Relative to the current time; the wording follows the device locale.
        return DateUtils.getRelativeTimeSpanString(millis);
    }
}
