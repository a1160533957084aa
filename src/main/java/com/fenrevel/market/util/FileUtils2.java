package com.fenrevel.market.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Assetsファイルまたfile直接読み込み・内部保存Parentを取得
 */

public class FileUtils2 {
    /**
     * Assetsファイルの内容をListとして取得
     */
    public static ArrayList<String> readAssetLines(Context context, String fileName) {

        // Each line is trimmed. On a read error, the lines read so far are returned and the error
        // is only printed.
        ArrayList<String> list = new ArrayList<String>();
        try {
            // With no charset argument, the reader decodes with the platform default charset.
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            try {
                String line = "";
                while ((line = bufReader.readLine()) != null) {
                    list.add(line.trim());
                }
            } finally {
                bufReader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Assetsファイルの内容をStringとして取得
     */
    public static String readAssetText(Context context, String fileName) {

        StringBuffer sb = new StringBuffer();
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            // Every line, including the last, ends with "\n" in the result. "\r\n" endings become
            // "\n", and an empty asset gives "".
            try {
                while ((line = bufReader.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }
            } finally {
                bufReader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * file直接読み込み内容をStringとして取得
     */
    public static String readFileText(String filePath) {

        StringBuffer sb = new StringBuffer();
        try {
            // A missing file or a read error gives "" or partial text; no exception reaches the
            // caller.
            InputStreamReader inputReader = new InputStreamReader(new FileInputStream(filePath));
            BufferedReader bufReader = new BufferedReader(inputReader);
            try {
                String line = "";
                while ((line = bufReader.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }
            } finally {
                bufReader.close();
                inputReader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();

    }

    /**
     * useExternalStorage picks the base: 1 is the external storage root, 2 is its
     * Android/obb/<package>, 3 is its Android/data/<package>, and any other value is the parent of
     * the app files dir.
     */
    public static final void extractAssetZip(Context context, String assetFileName, String targetDirRel, int useExternalStorage) {
        File targetLocation;
        if (useExternalStorage == 1) {
            targetLocation = Environment.getExternalStorageDirectory();
        } else if (useExternalStorage == 2) {
            targetLocation = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + context.getPackageName());
        } else if (useExternalStorage == 3) {
            targetLocation = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName());
        } else {
            targetLocation = context.getFilesDir().getParentFile();
        }

        // targetDirRel is resolved against the chosen base. null or empty leaves the base
        // unchanged.
        if (!TextUtils.isEmpty(targetDirRel)) {
            targetLocation = new File(targetLocation, targetDirRel);
        }

        //assets目录下压缩文件名
        try {
            ZipInputStream zin = new ZipInputStream(context.getAssets().open(assetFileName));
            try {
                ZipEntry ze = null;
                while ((ze = zin.getNextEntry()) != null) {
                    File file = new File(targetLocation, ze.getName());
                    if (ze.isDirectory()) {
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    } else {
                        // Parent dirs are created here because an archive may list a file before its
                        // directory entry, or without one.
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        // A new 1 MiB buffer is allocated for each file entry.
                        byte[] buffer = new byte[1024 * 1024];
                        FileOutputStream fout = new FileOutputStream(file);
                        try {
                            BufferedOutputStream bout = new BufferedOutputStream(fout, buffer.length);
                            int len = -1;
                            // read() returns -1 at the end of the current entry, so each file receives
                            // only its own bytes.
                            while ((len = zin.read(buffer, 0, buffer.length)) != -1) {
                                bout.write(buffer, 0, len);
                            }
                            bout.flush();
                            bout.close();
                        } finally {
                            fout.close();
                        }
                    }

                }
            } finally {
                zin.close();
            }
        } catch (Exception e) {
            // An error stops the remaining entries; files already written stay on disk.
            e.printStackTrace();
        }
    }
}
