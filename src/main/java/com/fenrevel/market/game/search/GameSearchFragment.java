/*
 * Hosts a search screen that stacks a recommendation fragment and a result fragment in one frame
 * and switches between them from the search toolbar. Keywords come from the toolbar menu action,
 * from child fragments through onKeywordSubmitted, or as an empty string from a back press. search
 * stores each non-empty keyword in history, passes it to the result fragment and shows that
 * fragment. The result fragment reports back through setResultVisible, which toggles its own
 * visibility and the recommendation fragment's "none" hint together.
 */
package com.fenrevel.market.game.search;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gamebox.shiba.R;
import com.fenrevel.market.contract.game.search.SearchAdView;
import com.fenrevel.market.db.dao.SearchHistoryDao;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.game.search2.SearchHotKeyPresenter;
import com.fenrevel.market.util.SoftInputManager;

public class GameSearchFragment extends BaseToolbarFragment<SearchHotKeyPresenter>
        implements SearchAdView {
    private GameSearchRecommendFragment recommendFragment;
    private GameSearchResultFragment resultFragment;

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        mContentView.setBackgroundResource(R.color.color_common_white);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        recommendFragment = new GameSearchRecommendFragment();
        recommendFragment.setListener(this);
        recommendFragment.markReady();
        ft.add(R.id.layout_frame, recommendFragment);

        resultFragment = new GameSearchResultFragment();
        resultFragment.setListener(this);
        resultFragment.markReady();
        ft.add(R.id.layout_frame, resultFragment);

        // Only the recommendation content is visible until a non-empty search shows the result
        // fragment.
        ft.hide(resultFragment);
        commitSafely(ft);

        toolbar.setSearchCallback(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        search(toolbar.getInputText());

        return true;
    }

    @Override
    public void onKeywordSubmitted(String keywords) {
        presenter.loadHotKeys();
        search(keywords);
    }

    @Override
    public void search(String keywords) {
        toolbar.setKeyword(keywords);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // An empty keyword, such as the one onBackPressed passes, only hides the results; nothing
        // is stored, loaded or searched.
        if (TextUtils.isEmpty(keywords)) {
            ft.hide(resultFragment);
        }
        else {
            SoftInputManager.getInstance().hideKeyboard(activity);
            // The keyword is saved under the "game" category before loadHistory runs, so the
            // reloaded history can already include it.
            SearchHistoryDao.insertContent(activity, keywords, "game");
            presenter.loadHistory();

            resultFragment.search(keywords);
            ft.show(resultFragment);
        }
        commitSafely(ft);
    }

    @Override
    public void setResultVisible(boolean visible) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // setNoneVisible inverts its argument: visible results hide the "none" hint, and an empty
        // result shows it.
        recommendFragment.setNoneVisible(visible);
        if (!visible) {
            ft.hide(resultFragment);
        }
        else {
            ft.show(resultFragment);
        }
        commitSafely(ft);
    }

    @Override
    public boolean onBackPressed() {
        // Back first clears a non-empty search and consumes the press; with no keyword it returns
        // false and leaves the press to the caller.
        if (!TextUtils.isEmpty(toolbar.getSearchKeyword())) {
            search("");
            return true;
        }

        return false;
    }

    @Override
    protected String getName() {
        return "GameSearchFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return R.layout.actionbar_search_layout;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_search;
    }
}
