package eu.chainfire.libsuperuser;

import com.ss.android.LogUtil;

/**
 * Debug output of the shell helpers.
 */
public class b {

    public static void dF(String message) {
        LogUtil.info(message);
    }
}
