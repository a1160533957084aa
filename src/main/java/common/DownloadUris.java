package common;

import android.net.Uri;

/**
 * Uri of the download table; AndroidFrameworkDownProvider sets it again when it is created.
 */
public class DownloadUris {
    public static Uri URI = UriUtils.getContentUri("com.gamebox.shiba.framework.db/downloads");
}
