/*
 * Reports total, available and used space on the external storage root via StatFs, as raw bytes or
 * as strings with one decimal. Byte figures come from block size times block count. The GB and MB
 * strings divide by decimal units, 1E9 and 1E6, not by the binary units that FileUtils uses. Used
 * space is total minus available, each read by its own StatFs call.
 */
package co.dorlevio.dorlevio_base.helper.file;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

/**
 * 存储卡状态类
 */
public class StorageUtils {

    /**
     * 获取手机存储卡可用空间大小
     */
    public static long getAvailableBytes() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The cast to long before multiplying keeps int block size times int block count from
        // overflowing. E.g. 4096 × 1,000,000 blocks is 4,096,000,000 bytes, which
        // formatAvailableGb shows as "4.1". Errors from StatFs are not caught here.
        return (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
    }

    /**
     * 可用存储空间大小，以GB为单位
     */
    public static String formatAvailableGb() {
        return String.format(Locale.getDefault(), "%1.1f", ((float) getAvailableBytes()) / (1E9F));
    }

    /**
     * 可用存储空间大小，以MB为单位
     */
    public static String formatAvailableMb() {
        return String.format(Locale.getDefault(), "%1.1f", ((float) getAvailableBytes()) / (1E6F));
    }

    public static long getTotalBytes() {
        File path = Environment.getExternalStorageDirectory();
        long totalBlocks = 0;
        long blockSize = 0;
        try {
            StatFs stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        } catch (Exception e) {
            // On failure the total is reported as 1 byte, not 0.
            return 1;
        }
        return blockSize * totalBlocks;
    }

    /**
     * 总存储空间大小，以GB为单位
     */
    public static String formatTotalGb() {
        return String.format(Locale.getDefault(), "%1.1f", ((float) getTotalBytes()) / (1E9F));
    }

    /**
     * 总存储空间大小，以MB为单位
     */
    public static String formatTotalMb() {
        return String.format(Locale.getDefault(), "%1.1f", ((float) getTotalBytes()) / (1E6F));
    }

    /**
     * 已用空间大小
     */
    public static long getUsedBytes() {
        // Throws if getAvailableBytes throws, although getTotalBytes itself catches its own
        // errors.
        return getTotalBytes() - getAvailableBytes();
    }

    /**
     * 已用存储空间大小，以GB为单位
     */
    public static String formatUsedGb() {
        return String.format(Locale.getDefault(), "%1.1f", ((float) getUsedBytes()) / (1E9F));
    }

    /**
     * 已用存储空间大小，以MB为单位
     */
    public static String formatUsedMb() {
        return String.format(Locale.getDefault(), "%1.1f", ((float) getUsedBytes()) / (1E6F));
    }
}
