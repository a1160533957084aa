/*
 * Opens an SQLite file named after the package plus ".db" and creates the download, archive and
 * search-history tables from their CREATE_TABLE_SQL strings.
 */
package com.fenrevel.market.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrevel.market.db.table.ArchiveTable;
import com.fenrevel.market.db.table.DownloadTable;
import com.fenrevel.market.db.table.SearchHistoryTable;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 2018091019;

    /**
     * Both arrays list the same three tables in the same order.
     */
    public static final String[] TABLE_NAMES = {DownloadTable.TABLE_NAME, ArchiveTable.TABLE_NAME, SearchHistoryTable.TABLE_NAME};
    public static final String[] CREATE_STATEMENTS = {DownloadTable.CREATE_TABLE_SQL, ArchiveTable.CREATE_TABLE_SQL, SearchHistoryTable.CREATE_TABLE_SQL};


    public DatabaseHelper(Context context) {
        super(context, context.getPackageName() + ".db", null, DB_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String SQL_STATEMENT : CREATE_STATEMENTS) {
            db.execSQL(SQL_STATEMENT);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each statement is "create table if not exists", so an upgrade only adds missing tables;
        // existing tables keep their columns and rows.
        onCreate(db);
    }

}
