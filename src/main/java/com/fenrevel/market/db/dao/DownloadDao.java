/*
 * Stores DownloadInfo rows through the ContentResolver at DownloadTable.URI and rebuilds them with
 * fromCursor. Lookups by package name or URL return a new empty DownloadInfo when nothing matches.
 * refreshStatus updates the caller's object in place. listActive and listCompleted split rows on
 * status 128 and tag them with two view types. The reset methods move statuses 4 and 8 to 16,
 * either for all rows or for one URL. Every method except fromCursor catches its own exceptions
 * and only prints them.
 */
package com.fenrevel.market.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ss.android.LogUtil;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.VersionInfo2;
import com.fenrevel.market.db.table.DownloadTable;
import com.fenrevel.market.providers.DBProvider;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

    /**
     * Writes one row. Total bytes come from getTotalBytes(), and the ext column holds
     * versionInfo.toString(), which fromCursor parses back with VersionInfo2.fromJson. A null
     * versionInfo throws inside the try, so nothing is inserted.
     */
    public static void insertDownload(Context context, DownloadInfo downloadInfo) {
        try {
            Uri uri = DownloadTable.URI;

            ContentValues contentValues = new ContentValues();
            contentValues.put(DownloadTable.URL, downloadInfo.url);
            contentValues.put(DownloadTable.GAME_ID, downloadInfo.gameId);
            contentValues.put(DownloadTable.ICON_URL, downloadInfo.iconUrl);
            contentValues.put(DownloadTable.PACKAGE_NAME, downloadInfo.packageName);
            contentValues.put(DownloadTable.APK_NAME, downloadInfo.apkName);
            contentValues.put(DownloadTable.DESTINATION_PATH, downloadInfo.filePath);
            contentValues.put(DownloadTable.CURRENT_BYTES, downloadInfo.downloadedBytes);
            contentValues.put(DownloadTable.TOTAL_BYTES, downloadInfo.getTotalBytes());
            contentValues.put(DownloadTable.STATE, downloadInfo.status);
            contentValues.put(DownloadTable.START_TIME, downloadInfo.startTime);
            contentValues.put(DownloadTable.COMPLETED_TIME, downloadInfo.completedTime);
            contentValues.put(DownloadTable.VERSION_CODE, downloadInfo.versionCode);
            contentValues.put(DownloadTable.VERSION_NAME, downloadInfo.versionName);
            contentValues.put(DownloadTable.EXT, downloadInfo.versionInfo.toString());

            context.getContentResolver().bulkInsert(uri, new ContentValues[]{contentValues});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Newest start_time first, so when several rows share a package the most recently started
     * download wins. With no match, the empty DownloadInfo created above is returned.
     */
    public static DownloadInfo getByPackageName(Context context, String packageName) {
        DownloadInfo downloadInfo = new DownloadInfo();
        try {
            Uri uri = DownloadTable.URI;
            String selection = DownloadTable.PACKAGE_NAME + " = ? ";
            String[] selectionArgs = new String[]{packageName};
            String sortOrder = DownloadTable.START_TIME + " desc";

            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    downloadInfo = fromCursor(cursor);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadInfo;
    }

    /**
     * download_url is the primary key, so this finds at most one row.
     */
    public static DownloadInfo getByUrl(Context context, String url) {
        DownloadInfo downloadInfo = new DownloadInfo();
        try {
            Uri uri = DownloadTable.URI;
            String selection = DownloadTable.URL + " = ? ";
            String[] selectionArgs = new String[]{url};
            String sortOrder = DownloadTable.START_TIME + " desc";

            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    downloadInfo = fromCursor(cursor);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadInfo;
    }

    /**
     * 刷新下载状态
     *
     * @param context      上下文环境
     * @param downloadInfo 只改变部分字段
     * @return 返回刷新后的下载信息
     */
    public static DownloadInfo refreshStatus(Context context, DownloadInfo downloadInfo) {
        try {
            Uri uri = DownloadTable.URI;
            String selection = DownloadTable.URL + " = ? ";
            String[] selectionArgs = new String[]{downloadInfo.url};
            String sortOrder = DownloadTable.START_TIME + " desc";

            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only status, downloaded bytes, version info and hasNewVersion are replaced.
                    // Every other field keeps the caller's value, and with no matching row the
                    // object comes back untouched.
                    downloadInfo.status = DBProvider.getIntColumn(cursor, DownloadTable.STATE);
                    downloadInfo.downloadedBytes = DBProvider.getLongColumn(cursor, DownloadTable.CURRENT_BYTES);
                    downloadInfo.versionInfo = VersionInfo2.fromJson(DBProvider.getStringColumn(cursor, DownloadTable.EXT));
                    // True when the stored version_code is lower than the caller's versionCode.
                    // For example, stored 5 and caller 7 gives true, while stored 7 and caller 7
                    // gives false.
                    downloadInfo.hasNewVersion = DBProvider.getIntColumn(cursor, DownloadTable.VERSION_CODE) < downloadInfo.versionCode;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadInfo;
    }

    public static void deleteByUrl(Context context, String url) {
        try {
            Uri uri = DownloadTable.URI;
            String where = DownloadTable.URL + " = ? ";
            String[] whereArgs = new String[]{url};

            context.getContentResolver().delete(uri, where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies to every row, whatever its URL.
     */
    public static void resetActiveStatus(Context context) {
        try {
            Uri uri = DownloadTable.URI;
            String where = DownloadTable.STATE + " = ? " + " OR " + DownloadTable.STATE + " = ? ";
            String[] whereArgs = new String[]{"4", "8"};

            ContentValues values = new ContentValues();
            values.put(DownloadTable.STATE, 16);
            context.getContentResolver().update(uri, values, where, whereArgs);
        } catch (Exception e) {
            LogUtil.debug(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    public static void resetActiveStatusForUrl(Context context, final String url) {
        try {
            Uri uri = DownloadTable.URI;
            // The parentheses matter: AND binds tighter than OR, so without them a row with status
            // 4 and any URL would also be rewritten.
            String where = "(" + DownloadTable.STATE + " = ? " + " OR " + DownloadTable.STATE + " = ?) " + "And " + DownloadTable.URL + " = ? ";
            String[] whereArgs = new String[]{"4", "8", url};

            ContentValues values = new ContentValues();
            values.put(DownloadTable.STATE, 16);
            context.getContentResolver().update(uri, values, where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns rows whose status is not 128, ordered by status ascending and tagged view type 0, or
     * an empty list when there are none or the query fails. A row with a null status matches
     * neither this query nor listCompleted.
     */
    public static List<DownloadInfo> listActive(Context context) {
        List<DownloadInfo> activeList = new ArrayList<>();
        try {
            Uri uri = DownloadTable.URI;
            String selection = DownloadTable.STATE + " != ?";
            String[] selectionArgs = new String[]{String.valueOf(128)};
            String sortOrder = DownloadTable.STATE;

            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);
            // The cursor is closed in both branches, including when the result is empty.
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DownloadInfo downloadInfo = fromCursor(cursor);
                    downloadInfo.setViewType(0);
                    activeList.add(downloadInfo);
                    cursor.moveToNext();
                }
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activeList;
    }

    /**
     * Returns rows with status 128, newest completed_time first, tagged view type 1; the list is
     * empty when there are none or the query fails.
     */
    public static List<DownloadInfo> listCompleted(Context context) {
        List<DownloadInfo> completedList = new ArrayList<>();
        try {
            Uri uri = DownloadTable.URI;
            String selection = DownloadTable.STATE + " = ?";
            String[] selectionArgs = new String[]{String.valueOf(128)};
            String sortOrder = DownloadTable.COMPLETED_TIME + " desc";

            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DownloadInfo downloadInfo = fromCursor(cursor);
                    downloadInfo.setViewType(1);
                    completedList.add(downloadInfo);
                    cursor.moveToNext();
                }

                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return completedList;
    }

    //-----------------------------------------------------------------------------

    private static DownloadInfo fromCursor(Cursor cursor) {
        // Reads only the current row. title is copied from apkName because the table has no title
        // column, and game_id is read as a string to match its text column.
        DownloadInfo downloadInfo = new DownloadInfo();

        downloadInfo.gameId = DBProvider.getStringColumn(cursor, DownloadTable.GAME_ID);
        downloadInfo.url = DBProvider.getStringColumn(cursor, DownloadTable.URL);
        downloadInfo.iconUrl = DBProvider.getStringColumn(cursor, DownloadTable.ICON_URL);
        downloadInfo.packageName = DBProvider.getStringColumn(cursor, DownloadTable.PACKAGE_NAME);
        downloadInfo.apkName = DBProvider.getStringColumn(cursor, DownloadTable.APK_NAME);
        downloadInfo.title = downloadInfo.apkName;
        downloadInfo.filePath = DBProvider.getStringColumn(cursor, DownloadTable.DESTINATION_PATH);
        downloadInfo.downloadedBytes = DBProvider.getLongColumn(cursor, DownloadTable.CURRENT_BYTES);
        downloadInfo.setTotalBytes(DBProvider.getLongColumn(cursor, DownloadTable.TOTAL_BYTES));
        downloadInfo.status = DBProvider.getIntColumn(cursor, DownloadTable.STATE);
        downloadInfo.startTime = DBProvider.getLongColumn(cursor, DownloadTable.START_TIME);
        downloadInfo.completedTime = DBProvider.getLongColumn(cursor, DownloadTable.COMPLETED_TIME);
        downloadInfo.versionInfo = VersionInfo2.fromJson(DBProvider.getStringColumn(cursor, DownloadTable.EXT));
        downloadInfo.versionCode = DBProvider.getIntColumn(cursor, DownloadTable.VERSION_CODE);
        downloadInfo.versionName = DBProvider.getStringColumn(cursor, DownloadTable.VERSION_NAME);

        return downloadInfo;
    }

}
