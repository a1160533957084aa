package eu.chainfire.libsuperuser;

import com.ss.android.LogUtil;

/**
 * Debug output of the shell helpers.
 */
public class Debug {

    public static void log(String message) {
        LogUtil.info(message);
    }
}
