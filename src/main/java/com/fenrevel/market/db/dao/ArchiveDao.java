/*
 * Reads and writes archive task rows through the ContentResolver at ArchiveTable.URI instead of
 * opening the database directly. insertArchive and fromCursor are the two halves of the
 * field-to-column mapping. The lookups return a fresh empty ArchiveTask rather than null when
 * nothing matches or the query fails. Every method catches its own exceptions and only prints
 * them, so callers get no failure signal.
 */
package com.fenrevel.market.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ss.android.LogUtil;
import com.fenrevel.market.archive.ArchiveTask;
import com.fenrevel.market.db.table.ArchiveTable;
import com.fenrevel.market.providers.DBProvider;

public class ArchiveDao {

    /**
     * Sends a single row through bulkInsert. gameName is stored in the ext column and fromCursor
     * reads it back from there, so the two must change together.
     */
    public static void insertArchive(Context context, ArchiveTask task) {
        try {
            Uri uri = ArchiveTable.URI;

            ContentValues contentValues = new ContentValues();
            contentValues.put(ArchiveTable.URL, task.url);
            contentValues.put(ArchiveTable.GAME_ID, task.gameId);
            contentValues.put(ArchiveTable.ARCHIVE_ID, task.archiveId);
            contentValues.put(ArchiveTable.ICON_URL, task.iconUrl);
            contentValues.put(ArchiveTable.PACKAGE_NAME, task.packageName);
            contentValues.put(ArchiveTable.ARCHIVE_NAME, task.archiveName);
            contentValues.put(ArchiveTable.DESTINATION_PATH, task.filePath);
            contentValues.put(ArchiveTable.CURRENT_BYTES, task.downloadedBytes);
            contentValues.put(ArchiveTable.TOTAL_BYTES, task.totalBytes);
            contentValues.put(ArchiveTable.STATE, task.status);
            contentValues.put(ArchiveTable.START_TIME, task.startTime);
            contentValues.put(ArchiveTable.COMPLETED_TIME, task.endTime);
            contentValues.put(ArchiveTable.UPDATE_TIME, task.updateTime);
            contentValues.put(ArchiveTable.VERSION_CODE, task.versionCode);
            contentValues.put(ArchiveTable.VERSION_NAME, task.versionName);
            contentValues.put(ArchiveTable.EXT, task.gameName);

            context.getContentResolver().bulkInsert(uri, new ContentValues[]{contentValues});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorted by start_time descending, so when several rows share a package name the most recently
     * started one is returned. The cursor is closed whether or not a row was found.
     */
    public static ArchiveTask getByPackageName(Context context, String packageName) {
        ArchiveTask task = new ArchiveTask();
        try {
            Uri uri = ArchiveTable.URI;
            String selection = ArchiveTable.PACKAGE_NAME + " = ? ";
            String[] selectionArgs = new String[]{packageName};
            String sortOrder = ArchiveTable.START_TIME + " desc";

            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    task = fromCursor(cursor);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task;
    }

    /**
     * download_url is the table's primary key, so at most one row matches and the sort order has
     * no effect.
     */
    public static ArchiveTask getByUrl(Context context, String url) {
        ArchiveTask task = new ArchiveTask();
        try {
            Uri uri = ArchiveTable.URI;
            String selection = ArchiveTable.URL + " = ? ";
            String[] selectionArgs = new String[]{url};
            String sortOrder = ArchiveTable.START_TIME + " desc";

            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    task = fromCursor(cursor);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task;
    }

    /**
     * Removes the row for the URL; if no row matches, nothing happens and no error is raised.
     */
    public static void deleteByUrl(Context context, String url) {
        try {
            Uri uri = ArchiveTable.URI;
            String where = ArchiveTable.URL + " = ? ";
            String[] whereArgs = new String[]{url};

            context.getContentResolver().delete(uri, where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites every row with status 4 or 8 to 16 in a single update, across all URLs; the two
     * status values are bound as strings.
     */
    public static void resetActiveStatus(Context context) {
        try {
            Uri uri = ArchiveTable.URI;
            String where = ArchiveTable.STATE + " = ? " + " OR " + ArchiveTable.STATE + " = ? ";
            String[] whereArgs = new String[]{"4", "8"};

            ContentValues values = new ContentValues();
            values.put(ArchiveTable.STATE, 16);
            context.getContentResolver().update(uri, values, where, whereArgs);
        } catch (Exception e) {
            LogUtil.debug(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    //-----------------------------------------------------------------------------

    private static ArchiveTask fromCursor(Cursor cursor) {
        // Reads only the cursor's current row; callers must position the cursor first.
        ArchiveTask task = new ArchiveTask();

        task.gameId = DBProvider.getIntColumn(cursor, ArchiveTable.GAME_ID);
        task.archiveId = DBProvider.getIntColumn(cursor, ArchiveTable.ARCHIVE_ID);
        task.url = DBProvider.getStringColumn(cursor, ArchiveTable.URL);
        task.iconUrl = DBProvider.getStringColumn(cursor, ArchiveTable.ICON_URL);
        task.packageName = DBProvider.getStringColumn(cursor, ArchiveTable.PACKAGE_NAME);
        task.archiveName = DBProvider.getStringColumn(cursor, ArchiveTable.ARCHIVE_NAME);
        task.filePath = DBProvider.getStringColumn(cursor, ArchiveTable.DESTINATION_PATH);
        task.downloadedBytes = DBProvider.getLongColumn(cursor, ArchiveTable.CURRENT_BYTES);
        task.totalBytes = DBProvider.getLongColumn(cursor, ArchiveTable.TOTAL_BYTES);
        task.status = DBProvider.getIntColumn(cursor, ArchiveTable.STATE);
        task.startTime = DBProvider.getLongColumn(cursor, ArchiveTable.START_TIME);
        task.endTime = DBProvider.getLongColumn(cursor, ArchiveTable.COMPLETED_TIME);
        task.updateTime = DBProvider.getLongColumn(cursor, ArchiveTable.UPDATE_TIME);
        task.gameName = DBProvider.getStringColumn(cursor, ArchiveTable.EXT);
        task.versionCode = DBProvider.getIntColumn(cursor, ArchiveTable.VERSION_CODE);
        task.versionName = DBProvider.getStringColumn(cursor, ArchiveTable.VERSION_NAME);

        return task;
    }

}
