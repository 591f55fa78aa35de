/*
 * Static helpers for downloads: scaling progress onto a ProgressBar, choosing a cache directory,
 * and formatting byte counts.
 */
package com.elrobex.box.ui.utils;

import android.content.Context;
import android.widget.ProgressBar;

import java.io.File;
import java.util.Locale;

public class DownloadUtils {
    /**
     * 计算进度到对应的进度条
     * @param total     文件总大小
     * @param available 已经下载的文件大小
     */
    public static void calcProgressToView(ProgressBar progressBar, long available, long total) {
        // Example: available 512, total 2048 and max 100 give 0.25 × 100 = 25.
        progressBar.setProgress((int) ((available / (float) total) * progressBar.getMax()));
    }
    public static File getParentFile(Context context) {
        // The external cache directory is preferred, and the internal cache is used when external
        // storage is unavailable.
        File parentFile = context.getExternalCacheDir();
        if (parentFile == null) {
            parentFile = context.getCacheDir();
        }
        return parentFile;
    }

    public static String humanReadableBytes(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // The exponent is the largest power of the unit that fits; for 1536 bytes in binary mode,
        // log(1536)/log(1024) ≈ 1.06 gives 1, so the result is "1.5 KiB", while 999 returns "999
        // B" earlier.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.ENGLISH,"%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}
