/*
 * Defines the search_historys table with unique text content, a bigint time and a text search
 * type; URI must be assigned before SearchHistoryDao uses it.
 */
package com.fenrevel.market.db.table;

import android.net.Uri;

public class SearchHistoryTable {


    public static Uri URI;

    public static final String TABLE_NAME = "search_historys";

    //主键
    public static final String CONTENT = "content";
    public static final String TIME = "time";
    public static final String SEARCH_TYPE = "search_type";

    public static final String CREATE_TABLE_SQL = String.format(
            "create table if not exists %s (" +
                    "%s text primary key," +
                    "%s bigint," +
                    "%s text" + ")",
            TABLE_NAME, CONTENT,
            TIME, SEARCH_TYPE);
}
