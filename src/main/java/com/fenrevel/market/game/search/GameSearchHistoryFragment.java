/*
 * Shows up to ten recent search keywords, read from a cursor the presenter delivers, as clickable
 * chips in a keyword flow layout. showHistoryCursor toggles its own container and also reports
 * visibility to the listener, which the recommend fragment uses to show or hide this whole
 * fragment. A chip click passes its keyword back through the same listener.
 */
package com.fenrevel.market.game.search;

import android.database.Cursor;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.callback.search.HistoryCallback;
import com.fenrevel.market.contract.game.search.SearchCursorView;
import com.fenrevel.market.db.dao.SearchHistoryDao;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.game.search2.SearchCursorPresenter;
import com.fenrevel.market.widget.gridview.FlowLayout;
import com.fenrevel.market.widget.gridview.GameSearchHotKeywordLayout;

import java.util.ArrayList;
import java.util.List;

import ken.android.view.FindView;

public class GameSearchHistoryFragment extends BaseToolbarFragment<SearchCursorPresenter>
        implements SearchCursorView {
    @FindView(value = R.id.fragment_game_search_history)
    protected View historyContainer;
    @FindView(value = R.id.fragment_game_search_history_content)
    protected GameSearchHotKeywordLayout historyLayout;

    private HistoryCallback listener;
    private List<String> keywords = new ArrayList<>();

    @Override
    public void showHistoryCursor(Cursor cursor) {
        // The loop below seeks each row with moveToPosition, so it does not depend on where this
        // call leaves the cursor.
        cursor.moveToFirst();
        boolean visible = presenter.hasCursorRows();
        if (listener != null) {
            listener.setHistoryVisible(visible);
        }

        historyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The list is cleared on every call, so a new cursor replaces the earlier keywords instead
        // of adding to them; with no rows nothing is passed to the layout.
        keywords.clear();

        if (visible) {
            // at most ten history entries are shown
            int showCount = Math.min(cursor.getCount(), 10);

            // For example, a cursor with 14 rows gives showCount 10 and reads rows 0 to 9, while
            // one with 3 rows reads all 3.
            for (int i = 0; i < showCount; ++i) {
                cursor.moveToPosition(i);
                keywords.add(SearchHistoryDao.getContent(cursor));
            }

            historyLayout.addStringKeywords(keywords,
                    new FlowLayout.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(int position, String model) {
                            onKeywordSelected(position, model);
                        }

                        public void onKeywordSelected(int position, String keyword) {
                            // Without a listener a chip click does nothing.
                            if (listener != null) {
                                listener.onKeywordSubmitted(keyword);
                            }
                        }
                    });
        }
    }

    public void setListener(HistoryCallback listener) {
        this.listener = listener;
    }

    @Override
    protected String getName() {
        return "GameSearchHistoryFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_searchi_history;
    }
}
