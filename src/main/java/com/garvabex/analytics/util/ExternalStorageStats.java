/*
 * Reports free, total and used space on primary external storage from StatFs block counts. Each
 * value is given in bytes, as a gigabyte or megabyte string with one decimal, or as whole
 * megabytes. Every conversion calls the byte methods again, so each result is a fresh reading.
 */
package com.garvabex.analytics.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

public class ExternalStorageStats {

    public static long getAvailableExternalBytes() {
        try {
            File path;
            StatFs stat;
            long blockSize;
            int availableBlocks;
            path = Environment.getExternalStorageDirectory();
            stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
            // The int block count is widened to long before multiplying; e.g. 2,000,000 blocks of
            // 4096 bytes give 8,192,000,000 bytes.
            return availableBlocks * blockSize;
        } catch (Exception e) {
            // Any failure returns 1 instead of throwing, so the derived strings then show 0.0 and
            // the megabyte count is 0.
            return 1;
        }
    }

    public static String getAvailableExternalGbString() {
        // Decimal units: 8,192,000,000 bytes give "8.2", using the default locale's decimal
        // separator.
        return String.format(Locale.getDefault(), "%1.1f", (float) getAvailableExternalBytes() / 1000000000);
    }

    public static String getAvailableExternalMbString() {
        return String.format(Locale.getDefault(), "%1.1f", (float) getAvailableExternalBytes() / 1000000);
    }

    public static int getAvailableExternalMegabytes() {
        // Binary units, unlike the strings: 8,192,000,000 bytes give 7812 here, with the fraction
        // cut off.
        return (int) (getAvailableExternalBytes() / (1024L * 1024L));
    }

    public static long getTotalExternalBytes() {
        try {
            File path;
            StatFs stat;
            long blockSize;
            int totalBlocks;
            path = Environment.getExternalStorageDirectory();
            stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } catch (Exception e) {
            return 1;
        }
    }

    public static String getTotalExternalGbString() {
        return String.format(Locale.getDefault(), "%1.1f", (float) getTotalExternalBytes() / 1000000000);
    }

    public static String getTotalExternalMbString() {
        return String.format(Locale.getDefault(), "%1.1f", (float) getTotalExternalBytes() / 1000000);
    }

    public static int getTotalExternalMegabytes() {
        return (int) (getTotalExternalBytes() / (1024L * 1024L));
    }

    public static long getUsedExternalBytes() {
        // Total and free space come from two separate reads; if both fail, the result is 1 - 1 =
        // 0.
        return getTotalExternalBytes() - getAvailableExternalBytes();
    }

    public static String getUsedExternalGbString() {
        return String.format(Locale.getDefault(), "%1.1f", (float) getUsedExternalBytes() / 1000000000);
    }

    public static String getUsedExternalMbString() {
        return String.format(Locale.getDefault(), "%1.1f", (float) getUsedExternalBytes() / 1000000);
    }

}
