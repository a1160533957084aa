/*
 * Groups app-wide string constants; here, a single custom permission name.
 */
package com.fenrevel.market;

public final class Constants {
    public static final class Permission {
        public static final String JPUSH_MESSAGE = "com.gamebox.shiba.permission.JPUSH_MESSAGE";
    }
}
