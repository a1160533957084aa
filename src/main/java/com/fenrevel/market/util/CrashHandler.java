/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the previous
 * handler so it can pass the crash on. On a crash it turns the throwable and its cause chain into
 * text and collects the app version and the Build fields into a JSON object. It adds the trace
 * under STACK_TRACE, writes the JSON to a ".ex" file named by the current time in the crash
 * directory, and hands the file name and text to uploadCrash. reportCrashes later reads every
 * ".ex" file in that directory and hands each one to uploadCrash. init must run first, because it
 * sets the context and crashDir that both paths use.
 */
package com.fenrevel.market.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * Catches uncaught exceptions and stores the stack trace with app and device
 * info as a file in the crash directory.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created lazily by getInstance and shared afterwards.
     */
    private static CrashHandler instance;

    private static final String VERSION_NAME = "appVersionName";

    private static final String VERSION_CODE = "versionCode";

    private static final String EXTENSION = ".ex";

    private static final String KEY_STACK_TRACE = "STACK_TRACE";

    private Context mContext;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    private File crashDir;

    /**
     * Checks outside the lock to skip locking once the instance exists, and again inside so two
     * racing first callers do not both construct one.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before any crash is handled. It stores the context that collectDeviceInfo
     * reads, remembers the current default handler to chain to, registers this object, and
     * resolves crashDir.
     */
    public void init(Context context) {
        this.mContext = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        crashDir = getCrashDir(this.mContext);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The record is written first, so it exists before control passes to the previous handler.
        saveCrash(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // With no previous handler, it waits 3 seconds, then kills its own process and exits
            // with status 10, so the app does not keep running after the uncaught exception.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {

            }
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

    /**
     * Always returns true; a null throwable writes nothing. Arguments are evaluated left to right,
     * so writeCrashFile has already added the trace to json before json.toString() runs, and the
     * text given to uploadCrash includes the trace.
     */
    private boolean saveCrash(Throwable ex) {
        if (ex == null) {
            return true;
        }
        String trace = stackTraceToString(ex);
        JSONObject json = new JSONObject();
        collectDeviceInfo(mContext, json);
        uploadCrash(writeCrashFile(trace, json), json.toString());
        return true;
    }


    /**
     * Relies on init having set mContext and crashDir.
     */
    public void reportCrashes() {
        reportStoredCrashes(mContext);
    }


    private void reportStoredCrashes(Context context) {
        String[] crashFiles = listCrashFiles(context);

        if (crashFiles != null && crashFiles.length > 0) {
            // Each file is read whole and its name and text go to uploadCrash. A failure on one
            // file is printed and the loop moves on to the next file.
            for (String fileName : crashFiles) {
                BufferedInputStream in = null;
                try {
                    File file = new File(crashDir, fileName);
                    in = new BufferedInputStream(new FileInputStream(file));
                    byte[] buffer = new byte[in.available()];
                    in.read(buffer);
                    uploadCrash(file.getName(), new String(buffer));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    private String[] listCrashFiles(Context context) {
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(EXTENSION);
            }
        };
        // list returns bare names rather than paths, which is why the caller rebuilds each File
        // from crashDir. It returns null when the directory can't be read, and reportStoredCrashes
        // checks for that.
        String[] crashFiles = crashDir.list(filter);
        return crashFiles;
    }

    /**
     * Adds the trace to the caller's JSON object, so the caller sees it too, then writes the JSON
     * to currentTimeMillis() plus ".ex". If put throws, the empty name is returned; if writing
     * throws, the name is still returned.
     */
    private String writeCrashFile(String trace, JSONObject json) {
        String fileName = "";
        try {
            json.put(KEY_STACK_TRACE, trace);
            fileName = System.currentTimeMillis() + EXTENSION;
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(crashDir, fileName)));
            bos.write(json.toString().getBytes());
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Puts the app version and all Build fields into the given object.
     */
    public void collectDeviceInfo(Context context, JSONObject infos) {
        // Any exception stops collection at that point, and the entries already put stay in the
        // object. Each Build field is stored under its own name, and get(null) reads the static
        // value.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                infos.put(VERSION_CODE, pi.versionCode);
                infos.put(VERSION_NAME, pi.versionName);
            }
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * printStackTrace on the throwable is followed by each cause's own full trace, in order down
     * the chain. A null throwable or any failure while printing gives an empty string.
     */
    public static String stackTraceToString(Throwable throwable) {
        String result = "";
        try {
            Writer writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);
            throwable.printStackTrace(pw);
            Throwable cause = throwable.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            pw.close();
            result = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void uploadCrash(String fileName, String content) {
    }

    /**
     * Prefers the external directory when storage is mounted. It falls back to the internal files
     * directory when storage is not mounted or the external directory could not be created.
     */
    public static File getCrashDir(Context ctx) {
        File crashDir = null;
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            crashDir = getExternalCrashDir(ctx);
        }
        if (crashDir == null) {
            return ctx.getFilesDir();
        }
        return crashDir;
    }

    /**
     * Builds <external storage>/Android/data/<package>/exception and creates it if it is absent.
     * Returns null when mkdirs fails.
     */
    private static File getExternalCrashDir(Context ctx) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, ctx.getPackageName()), "exception");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                return null;
            }
        }
        return appCacheDir;
    }
}
