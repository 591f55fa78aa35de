/*
 * Stores the session and a few app-wide values as strings and booleans in one private preferences
 * file named "box". Each accessor opens that file through the application context, so
 * BoxApplication must have set it before the first call. String reads default to "", and writes
 * use apply, so the next read sees a new value at once while the disk write happens later.
 */
package com.elrobex.box.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrobex.box.BoxApplication;

/**
 * The app's stored values: the login session, the first-start flag and the start page.
 * An empty or "0" user id means nobody is logged in.
 */
public class SpUtil {
    /**
     * Fetched again on each call; the system returns the same instance for a given name, so
     * nothing is cached here.
     */
    private static SharedPreferences sp() {
        return BoxApplication.mApplicationContext.getSharedPreferences("box", Context.MODE_PRIVATE);
    }

    /**
     * A key never written reads as "", the same as one written with "".
     */
    private static String get(String key) {
        return sp().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply updates memory now and writes the file in the background, so a crash right after
        // it can lose the value.
        sp().edit().putString(key, value).apply();
    }

    public static String getUserId() {
        return get("user_id");
    }

    public static void setUserId(String userId) {
        put("user_id", userId);
    }

    public static String getUserName() {
        return get("user_name");
    }

    public static void setUserName(String userName) {
        put("user_name", userName);
    }

    public static String getNick() {
        return get("nick");
    }

    public static void setNick(String nick) {
        put("nick", nick);
    }

    public static String getHeaderUrl() {
        return get("header_url");
    }

    public static void setHeaderUrl(String headerUrl) {
        put("header_url", headerUrl);
    }

    public static String getPhone() {
        return get("phone");
    }

    public static void setPhone(String phone) {
        put("phone", phone);
    }

    public static String getIdcardverify() {
        return get("idcard_verify");
    }

    public static void setIdcardverify(String idcardverify) {
        put("idcard_verify", idcardverify);
    }

    /**
     * True while a user is logged in.
     */
    public static boolean isLoggedIn() {
        // Kept apart from the user id; setUserId does not change this flag, so it must be set on
        // its own at login and logout.
        return sp().getBoolean("logged_in", false);
    }

    public static void setLoggedIn(boolean loggedIn) {
        sp().edit().putBoolean("logged_in", loggedIn).apply();
    }

    public static boolean isFirst() {
        // Defaults to true, so a fresh install reads as a first start until setIsFirst(false).
        return sp().getBoolean("first", true);
    }

    public static void setIsFirst(boolean first) {
        sp().edit().putBoolean("first", first).apply();
    }

    public static String getBootPageUrl() {
        return get("boot_page");
    }

    public static void setBootPageUrl(String url) {
        put("boot_page", url);
    }

    public static void setLogurl(String url) {
        put("logo_url", url);
    }

    public static String getFiction_url() {
        return get("fiction_url");
    }
}
