/*
 * Stores and queries search-history rows, keyed by their text and grouped by a search-type string,
 * through the ContentResolver at SearchHistoryTable.URI. The game-specific methods pass the fixed
 * type "game". Queries return the raw cursor, and getContent reads the text from the cursor's
 * current row.
 */
package com.fenrevel.market.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.fenrevel.market.db.table.SearchHistoryTable;
import com.fenrevel.market.providers.DBProvider;

public class SearchHistoryDao {

    public static final String GAME_TYPE = "game";

    public static Cursor getGameHistory(Context context) {
        return queryByType(context, GAME_TYPE);
    }

    /**
     * Returns the live cursor, newest first. The caller owns it and must close it, and exceptions
     * from the query are not caught here.
     */
    public static Cursor queryByType(Context context, String type) {
        Uri uri = SearchHistoryTable.URI;
        String selection = SearchHistoryTable.SEARCH_TYPE + " = ? ";
        String[] selectionArgs = new String[]{type};
        String sortOrder = SearchHistoryTable.TIME + " desc";

        return context.getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);
    }

    /**
     * Matches on content alone, so the entry is removed whatever its search type.
     */
    public static void deleteContent(Context context, String content) {
        try {
            ContentResolver resolver = context.getContentResolver();
            String where = SearchHistoryTable.CONTENT + "=?";
            String[] whereValue = new String[]{content};
            resolver.delete(SearchHistoryTable.URI, where, whereValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteGameHistory(Context context) {
        deleteByType(context, GAME_TYPE);
    }

    public static void deleteByType(Context context, String type) {
        try {
            ContentResolver resolver = context.getContentResolver();
            String where = SearchHistoryTable.SEARCH_TYPE + "=?";
            String[] whereValues = new String[]{type};
            resolver.delete(SearchHistoryTable.URI, where, whereValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The time is stamped with the current clock, and queryByType sorts on it. Content is the
     * primary key, so inserting text that is already stored conflicts with the existing row, and
     * the outcome depends on the provider's bulkInsert. Unlike the deletes, this method does not
     * catch errors.
     */
    public static void insertContent(Context context, String content, String type) {
        ContentValues cv = new ContentValues();
        cv.put(SearchHistoryTable.CONTENT, content);
        cv.put(SearchHistoryTable.SEARCH_TYPE, type);
        cv.put(SearchHistoryTable.TIME, System.currentTimeMillis());
        context.getContentResolver().bulkInsert(SearchHistoryTable.URI, new ContentValues[]{cv});
    }

    public static final String getContent(Cursor cursor) {
        return DBProvider.getStringColumn(cursor, SearchHistoryTable.CONTENT);
    }

    /**
     * notifyForDescendants is true, so the observer also hears about changes on URIs below the
     * table URI.
     */
    public static void registerObserver(ContentResolver resolver, ContentObserver observer) {
        resolver.registerContentObserver(SearchHistoryTable.URI, true, observer);
    }
}
