package common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrevel.market.db.table.DownloadTable;

/**
 * Database of the download work process: one downloads table, laid out as the app's own.
 */
public class DownloadDbHelper extends SQLiteOpenHelper {
    public static final String[] TABLES = {DownloadTable.TABLE_NAME};

    public DownloadDbHelper(Context context) {
        super(context, "framework_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DownloadTable.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
