/*
 * Exposes the app's SQLite tables through a ContentProvider whose authority is the package name.
 * setContext must run before URIs are used: it builds the per-table URIs and fills the matcher,
 * which only getType reads. The data methods instead take the first path segment as the table,
 * checked against DatabaseHelper.TABLE_NAMES, and an optional second segment as a value for the id
 * column. Writes notify observers of the request URI (bulkInsert only when at least one row was
 * stored), and query registers that URI on its cursor so those notifications reach it.
 */
package com.fenrevel.market.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.fenrevel.market.db.DatabaseHelper;
import com.fenrevel.market.db.table.ArchiveTable;
import com.fenrevel.market.db.table.DownloadTable;
import com.fenrevel.market.db.table.SearchHistoryTable;

import java.util.ArrayList;
import java.util.List;

public class DBProvider extends ContentProvider {
    /**
     * Created in onCreate; every data method, query included, asks it for the writable database.
     */
    private SQLiteOpenHelper dbHelper;
    /**
     * Static and shared by every provider instance; setContext fills it and getType is its only
     * reader.
     */
    private static UriMatcher URI_MATCHER = new UriMatcher(-1);
    private static int nextMatchCode = 0;

    public static void setContext(Context context) {
        nextMatchCode = 0;
        String authority = context.getPackageName();
        DownloadTable.URI = Uri.parse("content://" + authority + "/downloads");
        ArchiveTable.URI = Uri.parse("content://" + authority + "/archives");
        SearchHistoryTable.URI = Uri.parse("content://" + authority + "/search_historys");

        // even codes match a whole table, odd codes a single row
        for (String tableName : DatabaseHelper.TABLE_NAMES) {
            // Table index i gets codes 2i and 2i+1, so the third name (index 2) gets 4 for its
            // table URI and 5 for table/<number>.
            URI_MATCHER.addURI(authority, tableName, nextMatchCode++);
            URI_MATCHER.addURI(authority, tableName + "/#", nextMatchCode++);
        }
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        return false;
    }

    @Override
    public String getType(Uri uri) {
        int code = URI_MATCHER.match(uri);
        // Dividing by two recovers the table index: code 5 gives the item type of TABLE_NAMES[2].
        if (code % 2 == 0) {
            return "vnd.android.cursor.dir/"
                    + DatabaseHelper.TABLE_NAMES[code / 2];
        } else {
            return "vnd.android.cursor.item/"
                    + DatabaseHelper.TABLE_NAMES[code / 2];
        }

    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // Copied into an ArrayList so segments can be removed as they are consumed.
        List<String> segments = new ArrayList<>(uri.getPathSegments());
        // A URI with no path makes remove(0) throw IndexOutOfBoundsException, and an unlisted
        // first segment throws IllegalArgumentException.
        String tableName = checkTableName(segments.remove(0));
        String id = "";
        if (!segments.isEmpty()) {
            // The second segment is taken as the id without checking that it is numeric, and any
            // further segments are ignored.
            id = segments.remove(0);
        }
        boolean isId = !TextUtils.isEmpty(id);

        if (isId) {
            if (TextUtils.isEmpty(selection)) {
                selection = "id=?";
            } else {
                // The id placeholder comes first so prependArg can put the id at args[0]:
                // selection "status=?" with ["3"] and id "7" becomes "id=? AND(status=?)" with
                // ["7", "3"].
                selection = "id=? AND(" + selection + ")";
            }
            selectionArgs = prependArg(id, selectionArgs);

        }

        // Returns the number of rows SQLite deleted.
        int count = database.delete(tableName, selection, selectionArgs);
        if (getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;

    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        List<String> segments = new ArrayList<>(uri.getPathSegments());
        String tableName = checkTableName(segments.remove(0));

        ContentValues values = (contentValues != null) ? new ContentValues(
                contentValues) : new ContentValues();
        // Passing "reserve" as the null-column hack lets empty ContentValues still insert a row,
        // with that column set to null; insert reports failure as -1.
        long localId = database.insert(tableName, "reserve", values);
        if (localId < 0)
            throw new SQLException("Failed to insert row into " + uri);

        uri = ContentUris.withAppendedId(uri, localId);
        if (getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        List<String> segments = new ArrayList<>(uri.getPathSegments());
        String tableName = checkTableName(segments.remove(0));
        String id = "";
        if (!segments.isEmpty()) {
            id = segments.remove(0);
        }

        boolean isId = !TextUtils.isEmpty(id);

        if (isId) {
            qb.appendWhere("id=");
            // The builder ANDs this clause with the caller's selection, and the id is quoted as an
            // SQL string literal rather than spliced in raw.
            qb.appendWhereEscapeString(id);
        }

        qb.setTables(tableName);
        Cursor c = qb.query(database, strings, selection, selectionArgs, null, null, sortOrder);
        if (c != null && getContext().getContentResolver() != null) {
            // The cursor observes the request URI and its descendants, so a table-level cursor
            // also hears notifications sent for row URIs.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection,
                      String[] selectionArgs) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        List<String> segments = new ArrayList<>(uri.getPathSegments());
        String tableName = checkTableName(segments.remove(0));
        String id = "";
        if (!segments.isEmpty()) {
            id = segments.remove(0);
        }
        boolean isId = !TextUtils.isEmpty(id);
        if (isId) {
            // For a row URI the caller's selection and args are replaced outright, not combined as
            // in delete.
            selection = "id=?";
            selectionArgs = new String[]{id};
        }

        int count = database.update(tableName, contentValues, selection, selectionArgs);
        if (getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] valueses) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        // All rows commit together, and only if setTransactionSuccessful is reached.
        db.beginTransaction();
        try {
            List<String> segments = new ArrayList<>(uri.getPathSegments());
            String tableName = checkTableName(segments.remove(0));
            int total = valueses.length;
            for (int i = 0; i < total; i++) {
                // replace inserts or overwrites a row that conflicts on a unique key; it returns
                // -1 on failure instead of throwing, so such a row goes uncounted while the rest
                // still commit.
                if (db.replace(tableName, null, valueses[i]) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            count = 0;
        } finally {
            db.endTransaction();
        }
        if (count > 0 && getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * Returns the name from TABLE_NAMES, so only listed tables ever reach SQL.
     */
    private static String checkTableName(String tableName) {
        for (String name : DatabaseHelper.TABLE_NAMES) {
            if (name.equals(tableName)) {
                return name;
            }
        }
        throw new IllegalArgumentException("Unknown table " + tableName);
    }

    /**
     * A null array yields just {arg}; otherwise the arg goes first, so ["a"] with "7" gives ["7",
     * "a"].
     */
    private static String[] prependArg(String arg, String[] args) {
        if (args == null) {
            return new String[]{arg};
        }
        String[] result = new String[args.length + 1];
        result[0] = arg;
        System.arraycopy(args, 0, result, 1, args.length);
        return result;
    }

    /**
     * Any exception, such as one from a null cursor, turns into null.
     */
    public static String getStringColumn(Cursor cursor, String column) {
        try {
            return cursor.getString(cursor.getColumnIndex(column));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Failure is logged and returns -1, which callers cannot tell apart from a stored -1.
     */
    public static int getIntColumn(Cursor cursor, String column) {
        try {
            return cursor.getInt(cursor.getColumnIndex(column));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Like getIntColumn, but returns -1 without logging.
     */
    public static long getLongColumn(Cursor cursor, String column) {
        try {
            return cursor.getLong(cursor.getColumnIndex(column));
        } catch (Exception e) {
            return -1;
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null)
            cursor.close();
    }

}
