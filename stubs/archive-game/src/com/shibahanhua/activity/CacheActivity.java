/*
 * Stand-in for the save-game activity inside a game's own package (another program, not the app).
 * The app starts <game package>/com.shibahanhua.activity.CacheActivity with:
 *   ACTION               archive.action.action_archive (pack), ..._load (restore) or ..._clear
 *   archive_path_list    the game's save folders/files (from save/game/getConfig)
 *   archive_file_path    the archive file to write (pack) or to read (restore)
 *   extra_name_ext       a JSON object the game hands back unchanged
 * It does the work at once, answers with a broadcast of the same action (extra_name_result
 * success or fail, extra_name_ext, extra_name_package_name, extra_name_version_code/_name) and
 * finishes. Paths under /sdcard are taken under the device's external storage.
 * Packing puts every file under the save paths into a zip (entry "<path index>/<relative path>",
 * or "<path index>" for a save path that is one file); packing with no save file, or restoring
 * a missing or unreadable archive, fails.
 */
package com.shibahanhua.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class CacheActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = intent.getStringExtra("ACTION");
        List<String> paths = intent.getStringArrayListExtra("archive_path_list");
        String archive = intent.getStringExtra("archive_file_path");
        boolean ok;
        try {
            if (action.endsWith("_load")) {
                ok = restore(paths, new File(archive));
            } else if (action.endsWith("_clear")) {
                for (String path : paths) {
                    delete(local(path));
                }
                ok = true;
            } else {
                ok = pack(paths, new File(archive));
            }
        } catch (Exception e) {
            ok = false;
        }
        String pkg = intent.getComponent() == null ? getPackageName() : intent.getComponent().getPackageName();
        Intent answer = new Intent(action);
        answer.putExtra("extra_name_result", ok ? "success" : "fail");
        answer.putExtra("extra_name_ext", intent.getStringExtra("extra_name_ext"));
        answer.putExtra("extra_name_package_name", pkg);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(pkg, 0);
            answer.putExtra("extra_name_version_code", info.versionCode);
            answer.putExtra("extra_name_version_name", info.versionName);
        } catch (Exception e) {
            // an unknown version is left out
        }
        sendBroadcast(answer);
        finish();
    }

    /** /sdcard/x is the external storage's x. */
    static File local(String path) {
        return path.startsWith("/sdcard/") ? new File(Environment.getExternalStorageDirectory(), path.substring(8)) : new File(path);
    }

    private static boolean pack(List<String> paths, File archive) throws IOException {
        int count = 0;
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            for (int i = 0; i < paths.size(); i++) {
                File root = local(paths.get(i));
                for (File f : files(root, new ArrayList<>())) {
                    zip.putNextEntry(new ZipEntry(f.equals(root) ? String.valueOf(i) : i + "/" + root.toURI().relativize(f.toURI()).getPath()));
                    try (InputStream in = new FileInputStream(f)) {
                        copy(in, zip);
                    }
                    count++;
                }
            }
        }
        if (count == 0) {
            archive.delete();
        }
        return count > 0;
    }

    private static boolean restore(List<String> paths, File archive) throws IOException {
        int count = 0;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                int slash = name.indexOf('/');
                File root = local(paths.get(Integer.parseInt(slash < 0 ? name : name.substring(0, slash))));
                File target = slash < 0 ? root : new File(root, name.substring(slash + 1));
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(zip, out);
                }
                count++;
            }
        }
        return count > 0;
    }

    private static List<File> files(File f, List<File> out) {
        if (f.isFile()) {
            out.add(f);
        }
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            files(children[i], out);
        }
        return out;
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        f.delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }
}
