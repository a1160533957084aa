/*
 * Shows the game search history cursor and keeps it current. load queries the cursor, passes it to
 * the view and registers an observer. Each change notification requeries the same cursor and
 * passes it again. onDestroy closes the cursor and unregisters the observer.
 */
package com.fenrevel.market.game.search2;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.fenrevel.market.db.dao.SearchHistoryDao;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.contract.game.search.SearchCursorView;

public class SearchCursorPresenter extends UploadPresenter<SearchCursorView> {

    private CursorObserver cursorObserver;
    private ContentResolver resolver;

    private Cursor mCursor;

    @Override
    public void load() {
        super.load();
        mCursor = SearchHistoryDao.getGameHistory(activity);
        model.showHistoryCursor(mCursor);

        // The observer is built on mHandler, so ContentObserver delivers onChange through that
        // handler.
        cursorObserver = new CursorObserver(mHandler);
        resolver = activity.getContentResolver();
        SearchHistoryDao.registerObserver(resolver, cursorObserver);
    }

    public boolean hasCursorRows() {
        // Returns false when load has not run yet or when the history is empty.
        if (null != mCursor && mCursor.getCount() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != mCursor) {
            mCursor.close();
        }
        // resolver is only set by load, so this check skips unregistering when load never ran.
        if (null != resolver) {
            resolver.unregisterContentObserver(cursorObserver);
        }
    }

    private class CursorObserver extends ContentObserver {

        public CursorObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            mCursor.requery();
            model.showHistoryCursor(mCursor);
        }
    }
}
