/*
 * Unpacks a zip bundled in the assets. It first copies the asset into internal files storage under
 * the same name, then writes each entry beneath the output directory. ZipInputStream walks the
 * entries while ZipFile supplies each entry's data; both are opened on the copied file and closed
 * by the try block.
 */
package com.fenrevel.market.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    @SuppressLint("NewApi")
    public static void unzipFile(Context context, String zipFileName, String outputDir) throws IOException {
        File zipFile = new File(context.getFilesDir(), zipFileName);
        FileUtils.copyAssetToFile(context, zipFileName, zipFile, true);

        try (ZipFile zip = new ZipFile(zipFile);
             FileInputStream fileInputStream = new FileInputStream(zipFile);
             ZipInputStream zipInputStream = new ZipInputStream(fileInputStream)) {
            File outputPath = new File(outputDir);
            outputPath.mkdirs();
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                File file = new File(outputPath, zipEntry.getName());
                if (zipEntry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Directory entries only create folders; each file entry is copied through its own
                // stream, which is closed before the next entry.
                try (InputStream inputStream = zip.getInputStream(zipEntry)) {
                    FileUtils.copyStreamToFile(inputStream, file, true);
                }
            }
        }
    }
}
