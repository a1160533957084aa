/*
 * Serves the download database tables from DownloadDbHelper through a content provider. It also
 * publishes a binder under the name in binderKey. The constructor sets the shared DownloadUris.URI
 * and registers URI patterns for every table. getBinder hands out the application's
 * RequestManager, so it depends on AndroidFrameworkDownApplication.instance being set.
 */
package com.calsania.gp.db;

import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.IBinder;

import com.calsania.gp.framework.AndroidFrameworkDownApplication;
import com.galmemex.binder.BinderProvider;

import common.DownloadDbHelper;
import common.DownloadUris;
import common.UriUtils;

public class AndroidFrameworkDownProvider extends BinderProvider {

    public static String binderKey = "server_binder";

    @Override
    public final SQLiteOpenHelper createDbHelper() {
        return new DownloadDbHelper(getContext());
    }

    @Override
    public String[] getTables() {
        return DownloadDbHelper.TABLES;
    }

    /**
     * A static matcher shared by all instances. Each constructed provider adds its patterns to
     * this same object.
     */
    private static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    public AndroidFrameworkDownProvider() {
        // Sets the process-wide DownloadUris.URI. The authority for the patterns below is then
        // read back from it.
        DownloadUris.URI = UriUtils.getContentUri("com.gamebox.shiba.framework.db/downloads");
        String authority = DownloadUris.URI.getAuthority();
        // Codes count up across tables. Example: tables [a, b] map a to 0, a/# to 1, b to 2 and
        // b/# to 3.
        int index = 0;
        // 每张表注册两个匹配码：整表和按 id 的单行
        for (String s : DownloadDbHelper.TABLES) {
            URI_MATCHER.addURI(authority, s, index++);
            URI_MATCHER.addURI(authority, s + "/#", index++);
        }
    }

    @Override
    public UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    public String getBinderName() {
        return binderKey;
    }

    @Override
    public IBinder getBinder() {
        // Uses the static instance that the application's constructor assigns.
        return AndroidFrameworkDownApplication.instance.getRequestManager();
    }
}
