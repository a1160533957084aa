package com.galmemex.binder;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Content provider that hands out a binder through call() (in the returned Bundle under
 * getBinderName()) and, when a subclass gives a database, serves its tables: even match codes
 * a whole table, odd codes one row by id.
 */
public abstract class BinderProvider extends ContentProvider {
    private SQLiteOpenHelper dbHelper;

    public abstract String getBinderName();

    public abstract IBinder getBinder();

    public SQLiteOpenHelper createDbHelper() {
        return null;
    }

    public String[] getTables() {
        return new String[0];
    }

    public UriMatcher getUriMatcher() {
        return new UriMatcher(UriMatcher.NO_MATCH);
    }

    @Override
    public boolean onCreate() {
        dbHelper = createDbHelper();
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = new Bundle();
        bundle.putBinder(getBinderName(), getBinder());
        return bundle;
    }

    /**
     * The table of the uri; a row uri also narrows the selection to its id.
     */
    private String table(Uri uri) {
        int code = getUriMatcher().match(uri);
        if (code < 0 || dbHelper == null) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return getTables()[code / 2];
    }

    private String where(Uri uri, String selection) {
        if (getUriMatcher().match(uri) % 2 == 0) {
            return selection;
        }
        String id = "id=" + ContentUris.parseId(uri);
        return selection == null ? id : id + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return dbHelper.getReadableDatabase().query(table(uri), projection, where(uri, selection),
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return (getUriMatcher().match(uri) % 2 == 0 ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/") + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = dbHelper.getWritableDatabase().insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    /**
     * Rows clashing on a unique key are replaced.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String table = table(uri);
        db.beginTransaction();
        try {
            for (ContentValues v : values) {
                db.replace(table, null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().delete(table(uri), where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update(table(uri), values, where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
