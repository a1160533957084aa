/*
 * Names the downloads table and its columns and builds its create statement, following
 * ArchiveTable's layout but without archive_id and update_time. URI must be assigned before
 * DownloadDao runs.
 */
package com.fenrevel.market.db.table;

import android.net.Uri;

public class DownloadTable {

    public static Uri URI;

    public static final String TABLE_NAME = "downloads";

    //主键
    public static final String URL = "download_url";
    public static final String GAME_ID = "game_id";
    public static final String ICON_URL = "icon_url";
    public static final String PACKAGE_NAME = "package_name";
    public static final String APK_NAME = "apk_name";
    public static final String DESTINATION_PATH = "destination_path";
    public static final String CURRENT_BYTES = "current_bytes";
    public static final String TOTAL_BYTES = "total_bytes";
    public static final String STATE = "status";
    public static final String START_TIME = "start_time";
    public static final String COMPLETED_TIME = "completed_time";
    public static final String VERSION_NAME = "version_name";
    public static final String VERSION_CODE = "version_code";
    public static final String EXT = "ext";


    /**
     * Fourteen columns follow the table name, typed by position. download_url is text primary key,
     * game_id through destination_path are text, and the two byte counts are bigint. status is
     * integer, both times are bigint, version_code is integer, and version_name and ext are text.
     */
    public static final String CREATE_TABLE_SQL = String.format(
            "create table if not exists %s (" +
                    "%s text primary key," +
                    "%s text," +
                    "%s text," +
                    "%s text," +
                    "%s text," +
                    "%s text," +
                    "%s bigint," +
                    "%s bigint," +
                    "%s integer," +
                    "%s bigint," +
                    "%s bigint," +
                    "%s integer," +
                    "%s text," +
                    "%s text" + ")",
            TABLE_NAME, URL,
            GAME_ID, ICON_URL, PACKAGE_NAME, APK_NAME, DESTINATION_PATH,
            CURRENT_BYTES, TOTAL_BYTES, STATE, START_TIME, COMPLETED_TIME, VERSION_CODE, VERSION_NAME, EXT);
}
