/*
 * Search view that receives a database Cursor holding search history rows.
 */
package com.fenrevel.market.contract.game.search;

import android.database.Cursor;

import com.fenrevel.market.contract.BaseView;

public interface SearchCursorView extends BaseView {
    void showHistoryCursor(Cursor cursor);
}
