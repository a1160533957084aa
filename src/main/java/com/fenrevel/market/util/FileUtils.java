/*
 * Static helpers that format byte counts, percentages and transfer speeds, copy assets or streams
 * into files, create an image file under the app's external files directory, and handle path
 * strings. Every copy helper ends in copyStream, which closes the output and closes the input only
 * when asked.
 */
package com.fenrevel.market.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.gamebox.shiba.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static final long BYTES_PER_KB = 1024;
    public static final long BYTES_PER_MB = BYTES_PER_KB * BYTES_PER_KB;
    public static final long BYTES_PER_GB = BYTES_PER_MB * BYTES_PER_KB;
    public static final String PNG_SUFFIX = ".png";

    /**
     * Units are powers of 1024, shown with one decimal: 1536 gives 1.5KB and 1023 gives 1023B.
     * String.format uses the default locale, so the decimal separator can differ between devices.
     */
    public static String formatSize(long size) {
        if (size < BYTES_PER_KB) {
            return size + "B";
        } else if (size < BYTES_PER_MB) {
            return String.format("%.1fKB", (float) size / BYTES_PER_KB);
        } else if (size < BYTES_PER_GB) {
            return String.format("%.1fMB", (float) size / BYTES_PER_MB);
        } else {
            return String.format("%.1fGB", (float) size / BYTES_PER_GB);
        }
    }

    /**
     * A total of zero is replaced by 1 to avoid dividing by zero, so 5 of 0 reads 500.0%.
     */
    public static String formatPercent(long progress, long total) {
        long resultTotal = 0;
        if (total == resultTotal) {
            resultTotal = 1;
        } else {
            resultTotal = total;
        }
        Float f = progress * 100.0f / resultTotal;
        return String.format("%.1f%%", f);
    }

    /**
     * Uses the same thresholds as formatSize, with a /S suffix.
     */
    public static String formatSpeed(long bytesPerSecond) {
        if (bytesPerSecond < BYTES_PER_KB) {
            return bytesPerSecond + "B/S";
        } else if (bytesPerSecond < BYTES_PER_MB) {
            return String.format("%.1fKB/S", (float) bytesPerSecond / BYTES_PER_KB);
        } else if (bytesPerSecond < BYTES_PER_GB) {
            return String.format("%.1fMB/S", (float) bytesPerSecond / BYTES_PER_MB);
        } else {
            return String.format("%.1fGB/S", (float) bytesPerSecond / BYTES_PER_GB);
        }
    }

    public static void copyAssetToPath(Context context, String assetName, String path, boolean closeStream) throws IOException {
        copyAssetToFile(context, assetName, new File(path), closeStream);
    }

    /**
     * Opens the named asset. The asset stream is closed only when closeStream is true.
     */
    public static void copyAssetToFile(Context context, String assetName, File file, boolean closeStream) throws IOException {
        copyStreamToFile(context.getAssets().open(assetName), file, closeStream);
    }

    public static void copyStreamToPath(InputStream in, String path, boolean closeStream) throws IOException {
        copyStreamToFile(in, new File(path), closeStream);
    }

    /**
     * The finally block closes the output even when copying throws. copyStream also closes it on
     * success, and a second close of a FileOutputStream has no effect.
     */
    public static void copyStreamToFile(InputStream in, File file, boolean closeStream) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            copyStream(in, out, closeStream);
        } finally {
            out.close();
        }
    }

    public static void copyStream(InputStream in, OutputStream out, boolean closeStream) throws IOException {
        // Allocates a 1 MiB buffer on each call and flushes after every chunk.
        final byte[] buffer = new byte[(int) BYTES_PER_MB];
        while (true) {
            int readCount = in.read(buffer);
            if (readCount == -1) {
                break;
            }
            out.write(buffer, 0, readCount);
            out.flush();
        }
        // Reached only when copying ends normally. The input is left to the caller unless
        // closeStream is set.
        out.close();
        if (closeStream) {
            in.close();
        }
    }

    /**
     * Uses the pictures directory type with a picture_camera subfolder. The error text comes from
     * a string resource and is shown if the file can't be made.
     */
    public static File createPictureFile(Context context, String name) {
        return createFileInExternalDir(
                context,
                Environment.DIRECTORY_PICTURES,
                "picture_camera",
                name,
                context.getResources().getString(R.string.toast_sdcard_file_can_not_use)
        );
    }

    public static File createFileInExternalDir(
            Context context,
            String directoryType,
            String customizeDirName,
            String fileName,
            String errorMsg
    ) {
        File result = null;
        // Only emulated external storage is used; otherwise the method shows errorMsg as a toast
        // and returns null.
        if (Environment.isExternalStorageEmulated()) {
            result = context.getExternalFilesDir(directoryType);
            if (result != null && !result.exists()) {
                result.mkdirs();
            }
            // An empty customizeDirName puts the file directly in the type directory.
            if (!TextUtils.isEmpty(customizeDirName)) {
                result = new File(result, customizeDirName);
                if (!result.exists()) {
                    result.mkdirs();
                }
            }

            // Appends .jpg whatever directoryType is. An existing file is returned as it is, not
            // truncated.
            File file = new File(result, fileName + ".jpg");
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                return file;
            } catch (IOException e) {
                // A failed createNewFile falls through to the toast and the null return.
                e.printStackTrace();
            }
        }
        ToastHelper.getInstance().showLongToast(errorMsg);
        return null;
    }


    /**
     * Returns the text from the last dot on, including the dot: "photo.tar.gz" gives ".gz".
     */
    public static String getExtension(String path, String defExtension) {
        int insertIndex = path.lastIndexOf(".");
        if (insertIndex >= 0) {
            return path.substring(insertIndex);
        } else {
            return defExtension;
        }
    }

    /**
     * Deletes children depth-first, so a directory is already empty when its own delete runs.
     * Failures are printed, not thrown.
     */
    public static void deleteRecursively(String fileOrDir) {
        try {
            File file = new File(fileOrDir);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File tempF : files) {
                        deleteRecursively(tempF.getAbsolutePath());
                    }
                }
            }
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getBaseName(File file) {
        return stripExtension(file.getName());
    }

    /**
     * Cuts at the last dot: "a.tar.gz" gives "a.tar". A name with no dot is returned unchanged.
     */
    public static String stripExtension(String str) {
        int pos = str.lastIndexOf(".");
        return pos > -1 ? str.substring(0, pos) : str;
    }
}
