/*
 * Names the archives table and its columns and builds the create statement that DatabaseHelper
 * runs. URI is a mutable static that ArchiveDao reads on every call, so it has to be assigned
 * before any DAO use.
 */
package com.fenrevel.market.db.table;

import android.net.Uri;

public class ArchiveTable {

    public static Uri URI;

    public static final String TABLE_NAME = "archives";
    //主键
    public static final String URL = "download_url";

    public static final String GAME_ID = "game_id";
    public static final String ARCHIVE_ID = "archive_id";
    public static final String ICON_URL = "icon_url";
    public static final String PACKAGE_NAME = "package_name";
    public static final String ARCHIVE_NAME = "archive_name";
    public static final String DESTINATION_PATH = "destination_path";
    public static final String CURRENT_BYTES = "current_bytes";
    public static final String TOTAL_BYTES = "total_bytes";
    public static final String STATE = "status";
    public static final String START_TIME = "start_time";
    public static final String COMPLETED_TIME = "completed_time";
    public static final String UPDATE_TIME = "update_time";
    public static final String VERSION_NAME = "version_name";
    public static final String VERSION_CODE = "version_code";
    public static final String EXT = "ext";


    /**
     * Column types are set by position: the n-th %s after the table name takes the n-th column
     * argument. So download_url is text primary key, game_id and archive_id are int, the byte
     * counts and the three times are bigint, status and version_code are integer, and the rest are
     * text. Reordering either list changes the types without any error.
     */
    public static final String CREATE_TABLE_SQL = String.format(
            "create table if not exists %s (" +
                    "%s text primary key," +
                    "%s int," +
                    "%s int," +
                    "%s text," +
                    "%s text," +
                    "%s text," +
                    "%s text," +
                    "%s bigint," +
                    "%s bigint," +
                    "%s integer," +
                    "%s bigint," +
                    "%s bigint," +
                    "%s bigint," +
                    "%s integer," +
                    "%s text," +
                    "%s text" + ")",
            TABLE_NAME, URL,
            GAME_ID, ARCHIVE_ID, ICON_URL, PACKAGE_NAME, ARCHIVE_NAME, DESTINATION_PATH,
            CURRENT_BYTES, TOTAL_BYTES, STATE, START_TIME, COMPLETED_TIME, UPDATE_TIME, VERSION_CODE, VERSION_NAME, EXT);
}
