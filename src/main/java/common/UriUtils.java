package common;

import android.net.Uri;

public class UriUtils {

    /**
     * "authority/path" gives content://authority/path.
     */
    public static Uri getContentUri(String path) {
        return Uri.parse("content://" + path);
    }
}
