/*
 * Wraps the platform log calls behind one static switch, so every level method does nothing while
 * enabled is false. The variants without a tag fall back to the fixed TAG. The error and warning
 * paths funnel into one method each, which also passes an optional throwable. Exceptions thrown by
 * the platform logger are caught and printed instead of propagating. infoParts joins several
 * values into one line, shortening views and classes to their simple class names.
 */
package com.ss.android;

import android.view.View;

public class LogUtil {
    public static final String TAG = "Logger";
    /**
     * Global switch read on each call; setting it to false silences every method here.
     */
    public static boolean enabled = true;
    public static void verbose(Object msg) {

        if (enabled) {
            verboseWithTag(TAG, msg);
        }
    }

    public static void verboseWithTag(Object tag, Object msg){
        if (enabled){
            try {
                android.util.Log.v(String.valueOf(tag),String.valueOf(msg));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void info(Object msg){
        if (enabled){
            // The tag goes in as the first item, so the logged text itself starts with it:
            // info("x") logs "Logger , x , ".
            infoParts(TAG, msg);
        }
    }

    /**
     * Every item, including the last, is followed by " , ". A view becomes its class's simple name
     * rather than its toString, a Class becomes its simple name, and null prints as "null". The
     * platform tag is always TAG, whatever the first item is.
     */
    public static void infoParts(Object... items) {
        if (enabled) {
            StringBuffer sb = new StringBuffer();
            for (Object item : items) {
                if (item instanceof View) {
                    View view = (View) item;
                    item = item.getClass().getSimpleName();
                } else if (item instanceof Class) {
                    item = ((Class<?>) item).getSimpleName();
                }
                sb.append(String.valueOf(item));
                sb.append(" , ");
            }
            android.util.Log.i(TAG,sb.toString());
        }
    }

    /**
     * Logs a single flag, such as a config's selected state.
     */
    public static void logFlag(boolean flag) {
        // Relies on infoParts for the enabled check; logFlag(true) logs "Logger , flag , true , ".
        infoParts(TAG, "flag", flag);
    }

    public static void debug(Object msg) {
        if (enabled) {
            debugWithTag(TAG, msg);
        }
    }

    public static void debugWithTag(Object tag, Object msg) {
        if (enabled) {
            try {
                android.util.Log.d(String.valueOf(tag), String.valueOf(msg));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void error(Object msg) {
        if (enabled) {
            errorWithTag(TAG, msg);
        }
    }

    public static void errorWithTag(Object tag, Object msg) {
        if (enabled) {
            // A null throwable means only the message is logged.
            errorWithCause(tag, msg, null);
        }
    }

    public static void errorWithCause(Object tag, Object msg, Throwable throwable) {
        if (enabled) {
            try {
                android.util.Log.e(String.valueOf(tag), String.valueOf(msg), throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void warn(Object msg) {
        if (enabled) {
            warnWithTag(TAG, msg);
        }
    }

    public static void warnWithTag(Object tag, Object msg) {
        if (enabled) {
            warnWithCause(tag, msg, null);
        }
    }

    public static void warnWithCause(Object tag, Object msg, Throwable throwable) {
        if (enabled) {
            try {
                android.util.Log.w(String.valueOf(tag), String.valueOf(msg), throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
