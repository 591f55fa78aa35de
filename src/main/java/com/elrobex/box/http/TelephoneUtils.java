package com.elrobex.box.http;

import android.content.Context;
import android.provider.Settings;

/**
 * The machine code sent to the server. Apps can no longer read the IMEI, so the device's
 * Android id stands for it.
 */
public class TelephoneUtils {

    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Empty rather than null when the system gives no id.
        return id == null ? "" : id;
    }
}
