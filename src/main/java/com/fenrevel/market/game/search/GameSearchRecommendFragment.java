/*
 * Builds the idle search panel: a "none" hint with a tappable link, and three child fragments for
 * search history, hot keywords and ad tags. Every keyword a child submits is forwarded to this
 * fragment's single listener, which the parent search fragment sets. The presenter feeds data
 * through showHotKeywords and showAds, which hand the lists to the two hot-style children, so
 * initViews has to create them first. The parent calls setNoneVisible so the hint appears only
 * when no results are visible.
 */
package com.fenrevel.market.game.search;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.game.search.GameSearchHotKeywordBean;
import com.fenrevel.market.callback.search.HistoryCallback;
import com.fenrevel.market.callback.search.RefreshView;
import com.fenrevel.market.callback.face.OnSpanClickListener;
import com.fenrevel.market.contract.game.search.SearchHotView;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.game.search2.SearchRecommendPresenter;
import com.fenrevel.market.text.link.LinkTouchHandler;
import com.fenrevel.market.text.link.PushMessageSpan;
import com.fenrevel.market.text.link.SearchHintSpan;
import com.fenrevel.market.nav.GameNavigator;

import java.util.List;

import ken.android.view.FindView;

public class GameSearchRecommendFragment extends BaseToolbarFragment<SearchRecommendPresenter>
        implements SearchHotView {
    @FindView(value = R.id.fragment_game_search_recommend_none)
    protected TextView noneView;

    private RefreshView listener;
    private GameSearchHotFragment tagFragment;
    private GameSearchHotFragment hotFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_search_recommend;
    }

    @Override
    protected String getName() {
        return "GameSearchRecommendFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Tapping the link span inside the hint opens the tell-us list screen.
        noneView.setText(SearchHintSpan.createSearchNoneSpan(new OnSpanClickListener() {
            @Override
            public void onSpanClick(PushMessageSpan span) {
                GameNavigator.openTellUsList(activity);
            }
        }));

        // Spans in a TextView respond to touches only through a movement method, so this handler
        // is what makes the link tappable.
        noneView.setMovementMethod(LinkTouchHandler.getInstance());

        // Kept as a final local rather than a field because only the callback below refers to it,
        // to show or hide it.
        final GameSearchHistoryFragment historyFragment = new GameSearchHistoryFragment();
        historyFragment.markReady();
        historyFragment.setListener(new HistoryCallback() {
            @Override
            public void onKeywordSubmitted(String keyword) {
                if (listener != null) {
                    listener.onKeywordSubmitted(keyword);
                }
            }

            @Override
            public void setHistoryVisible(boolean visible) {
                // The history child reports whether it has any rows, and this hides or shows that
                // whole child.
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                if (visible) {
                    ft.show(historyFragment);
                }
                else {
                    ft.hide(historyFragment);
                }
                commitSafely(ft);
            }
        });

        // hotFragment receives hot keywords and tagFragment receives ad items. Both are kept as
        // fields because showHotKeywords and showAds reach them later.
        hotFragment = new GameSearchHotFragment();
        hotFragment.setTitle(getString(R.string.text_search_hot_title));
        hotFragment.setListener(new RefreshView() {
            @Override
            public void onKeywordSubmitted(String keyword) {
                if (listener != null) {
                    listener.onKeywordSubmitted(keyword);
                }
            }

            // Only keyword submissions are forwarded; this search callback does nothing.
            @Override
            public void search(String keyword) {
            }
        });

        tagFragment = new GameSearchHotFragment();
        tagFragment.setTitle(getString(R.string.text_search_hot_tag));
        tagFragment.setListener(new RefreshView() {
            @Override
            public void onKeywordSubmitted(String keyword) {
                if (listener != null) {
                    listener.onKeywordSubmitted(keyword);
                }
            }

            @Override
            public void search(String keyword) {

            }
        });

        // The three children are added in a single transaction, each to its own frame, so this
        // fragment's layout has to contain the history, hot and tag frames.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.add(R.id.fragment_game_search_history_frame, historyFragment);
        ft.add(R.id.fragment_game_search_hot_frame, hotFragment);
        ft.add(R.id.fragment_game_search_tag_frame, tagFragment);
        commitNowSafely(ft);
    }

    @Override
    public void showHotKeywords(List<GameSearchHotKeywordBean> dataList) {
        // setHotKeywords stores the list and calls markReady so the child's lazyLoad can render
        // it.
        hotFragment.setHotKeywords(dataList);
    }

    @Override
    public void showAds(List<AdItemBean> dataList) {
        // The tag block never gets a hot-keyword list, so its lazyLoad takes the ad branch and
        // renders these as ad chips.
        tagFragment.setAdItems(dataList);
    }

    @Override
    public void onItemClick(int position, GameSearchHotKeywordBean model) {
        onKeywordClick(position, model);
    }

    /**
     * Forwards the keyword's name; with no listener the click is dropped.
     */
    public void onKeywordClick(int position, GameSearchHotKeywordBean model) {
        if (listener != null) {
            listener.onKeywordSubmitted(model.name);
        }
    }

    public void setNoneVisible(boolean visible) {
        // The argument means "results are visible", so the hint shows only when it is false; for
        // example setNoneVisible(false) after an empty result makes the hint visible.
        noneView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void setListener(RefreshView listener) {
        this.listener = listener;
    }
}
