/*
 * Small static helpers for activities and the package: a tap filter, build and APK channel lookup,
 * version and install checks, APK install and the settings page. Only the tap filter keeps state,
 * in lastClick, which every caller in the process shares.
 */
package com.elrobex.box.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.elrobex.box.BuildConfig;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtils {
    /**
     * Time of the last accepted tap on the elapsedRealtime clock; rejected taps leave it alone.
     */
    private static long lastClick;

    /**
     * True when this tap follows the last accepted one within half a second; callers then
     * ignore it.
     */
    public static boolean checkDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Rejected taps do not move lastClick, so taps at 1000, 1300 and 1600 ms give accept,
        // reject, accept, because 1600 is 600 ms after 1000.
        if (now >= lastClick && now - lastClick < 500) {
            return true;
        }
        lastClick = now;
        return false;
    }

    /**
     * The channel this build was made for, e.g. "1-0".
     */
    public static String getChannel(Context context) {
        // context goes unused; the value is fixed when the build is made.
        return BuildConfig.FLAVOR;
    }

    /**
     * The channel of a packer that adds an empty META-INF/channel_NAME entry to the APK, or "".
     */
    public static String getExtFormMetaInf(Context context) {
        // try-with-resources closes the APK file on every path, and the first matching entry wins,
        // so "META-INF/channel_abc" gives "abc".
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("META-INF/channel_")) {
                    return name.substring("META-INF/channel_".length());
                }
            }
        } catch (IOException | RuntimeException e) {
            // no readable APK: no channel
        }
        // Reached when no entry matches or the APK can't be read.
        return "";
    }

    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks only for the basic package info, which is enough for versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // A missing package throws NameNotFoundException, which means not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void installApk(Context context, String path) {
        // The authority is the package name plus ".fileprovider"; getUriForFile throws
        // IllegalArgumentException when no such provider is set up or path lies outside its
        // configured roots.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static boolean isDestroy(Activity activity) {
        // A null activity counts as destroyed, so callers can skip UI work with one check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Opens this app's page in the system settings, where permissions are granted.
     */
    public static void IntentSetIng(Activity activity) {
        // The "package" URI picks this app's own details page.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
