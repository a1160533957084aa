/*
 * Reports free and total bytes of the download cache, data and external storage volumes through
 * StatFs, each computed as block count times block size, and formats byte counts for display. The
 * external-storage methods check the mount state first and return -1 when the volume is not
 * mounted. getAvailableStorageBytes falls back to the data volume in that case, and
 * hasEnoughExternalSpace builds on the external figure.
 */
package com.fenrevel.market.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

public class StorageUtils {

    /**
     * 获取磁盘下载缓存可用空间
     */
    public static long getDownloadCacheAvailableBytes() {
        File root = Environment.getDownloadCacheDirectory();
        StatFs sf = new StatFs(root.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        // Both counts are held in longs before multiplying, so volumes above 2 GB do not overflow
        // an int.
        return availCount * blockSize;
    }

    /**
     * 获取数据磁盘可用空间大小
     * 存储
     */
    public static long getDataAvailableBytes() {
        File root = Environment.getDataDirectory();
        StatFs sf = new StatFs(root.getPath());
        long blockSize = sf.getBlockSize();
        // Available blocks are those usable by apps, which can be fewer than all free blocks.
        long availCount = sf.getAvailableBlocks();
        return availCount * blockSize;
    }

    /**
     * 获取可用存储空间
     */
    public static long getAvailableStorageBytes(Context context) {
        if (isExternalStorageMounted()) {
            int sdkVersion = Build.VERSION.SDK_INT;
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            StatFs sf = new StatFs(path);
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            return availCount * blockSize;
        }
        // When external storage is not mounted, the free space of the data volume is returned
        // instead.
        return getDataAvailableBytes();
    }

    /**
     * 判断外部存储是否可用
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * 获取内部存储可用空间大小
     */
    public static long getDataFreeBytes() {
        // Gives the same result as getDataAvailableBytes.
        File root = Environment.getDataDirectory();
        StatFs sf = new StatFs(root.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        return availCount * blockSize;
    }

    /**
     * 获得内部数据磁盘的总大小
     */
    public static long getDataTotalBytes() {
        File root = Environment.getDataDirectory();
        StatFs sf = new StatFs(root.getPath());
        long blockSize = sf.getBlockSize();
        // getBlockCount counts all blocks, used or free, so this is the volume's full size.
        long totalBlocks = sf.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * 获取外部存储可用空间，未挂载时返回-1
     */
    public static long getExternalAvailableBytes() {
        if (!isExternalStorageMounted()) {
            // -1 separates an unmounted volume from one that is mounted but full, which gives 0.
            return -1;
        }
        File root = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(root.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        return availCount * blockSize;
    }

    /**
     * 查看是否有足够空间
     *
     * @param fileSize 文件大小
     */
    public static boolean hasEnoughExternalSpace(long fileSize) {
        long avaiableBytes = getExternalAvailableBytes();
        // Requires strictly more free space than the file size. An unmounted volume (-1), a full
        // one (0), or a size equal to the free bytes gives false.
        if (avaiableBytes > 0 && fileSize < avaiableBytes) {
            return true;
        }
        return false;
    }

    /**
     * 获取外部存储总大小，未挂载时返回-1
     */
    public static long getExternalTotalBytes() {
        if (!isExternalStorageMounted()) {
            return -1;
        }
        File root = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(root.getPath());
        long blockSize = sf.getBlockSize();
        long totalBlocks = sf.getBlockCount();
        return totalBlocks * blockSize;
    }

    public static String formatSize(long byte_count) {
        // Zero and negative counts print as a plain "0" with no unit.
        if (byte_count <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit index is the whole part of log base 1024 of the count. For example, 1536 bytes
        // gives about 1.06, so index 1, and 1536/1024 prints as 1.50KB.
        int digitGroups = (int) (Math.log10(byte_count) / Math.log10(1024));
        // The pattern gives two decimals with grouping separators, and the unit follows with no
        // space.
        return new DecimalFormat("#,##0.00").format(byte_count / Math.pow(1024, digitGroups)) + units[digitGroups];
    }
}
