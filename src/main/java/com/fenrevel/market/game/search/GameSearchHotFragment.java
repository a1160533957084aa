/*
 * Shows a titled, collapsible block of keyword chips filled from either hot keywords or ad items.
 * Callers set the title, listener and one data list, and each data setter calls markReady;
 * lazyLoad then sets the title, wires chip clicks and collapses the block to two lines. A layout
 * callback shows the arrow only when the chips overflow the line limit or the block is expanded,
 * and tapping the arrow switches between the two states.
 */
package com.fenrevel.market.game.search;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.game.search.GameSearchHotKeywordBean;
import com.fenrevel.market.callback.search.RefreshView;
import com.fenrevel.market.contract.game.search.SearchView;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.game.search2.SearchHistoryPresenter;
import com.fenrevel.market.widget.gridview.FlowLayout;
import com.fenrevel.market.widget.gridview.GameSearchHotKeywordLayout;

import java.util.List;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class GameSearchHotFragment extends BaseToolbarFragment<SearchHistoryPresenter>
        implements SearchView {
    /**
     * Line limit while collapsed; the expanded state uses Integer.MAX_VALUE, which the layout
     * listener treats as the expanded marker.
     */
    private static final int MAX_COLLAPSED_LINES = 2;

    @FindView(R.id.fragment_game_search_hot_layout_title)
    TextView titleView;
    @FindView(R.id.fragment_game_search_hot_layout_arrow)
    View arrowView;
    @FindView(R.id.fragment_game_search_hot_layout_content)
    GameSearchHotKeywordLayout contentLayout;

    String mTitle;
    List<GameSearchHotKeywordBean> hotKeywords;
    List<AdItemBean> adItems;
    private RefreshView listener;

    public void setListener(RefreshView listener) {
        this.listener = listener;
    }

    public void setHotKeywords(List<GameSearchHotKeywordBean> dataList) {
        hotKeywords = dataList;
        markReady();
    }

    public void setAdItems(List<AdItemBean> dataList) {
        adItems = dataList;
        markReady();
    }

    @Override
    protected void lazyLoad() {
        titleView.setText(mTitle);

        contentLayout.setItemClickListener(new FlowLayout.OnItemClickListener<BaseBean>() {
            @Override
            public void onItemClick(int position, BaseBean model) {
                handleItemClick(position, model);
            }

            public void handleItemClick(int position, BaseBean model) {
                if (model instanceof GameSearchHotKeywordBean) {

                    listener.onKeywordSubmitted(((GameSearchHotKeywordBean) model).name);
                }
                else if (model instanceof AdItemBean) {
                    AdItemBean.checkAdItemAction(activity, (AdItemBean) model);
                }
            }
        });
        contentLayout.setLayoutListener(new FlowLayout.OnLayoutListener() {
            @Override
            public void onLayoutChanged(int lineCount, int maxLines) {
                // While expanded (maxLines is Integer.MAX_VALUE) the arrow stays visible so the
                // block can collapse again; while collapsed it appears only on overflow, for
                // example 3 lines against a limit of 2, and is hidden at 2 lines or fewer.
                if (lineCount > maxLines || maxLines == Integer.MAX_VALUE) {
                    arrowView.setVisibility(View.VISIBLE);
                }
                else {
                    arrowView.setVisibility(View.GONE);
                }
            }
        });

        // The block starts collapsed, matching the arrow's initial unselected state, so the first
        // tap expands it.
        setExpanded(false);

        // Hot keywords take precedence when both lists are set; ad items are used only when no
        // keyword list was given, and with neither the block stays empty.
        if (hotKeywords != null) {
            contentLayout.addKeywords(hotKeywords);
        }
        else if (adItems != null) {
            contentLayout.addAdKeywords(adItems);
        }
    }

    protected boolean isLazyLoad() {
        return false;
    }

    @ViewClick(value = R.id.fragment_game_search_hot_layout_arrow)
    void onArrowClicked(View view) {
        // The arrow's selected flag is the only record of the expanded state; toggling it and
        // passing the new value on keeps the arrow and the line limit in step.
        view.setSelected(!view.isSelected());
        setExpanded(view.isSelected());
    }

    void setExpanded(boolean expanded) {
        if (expanded) {
            contentLayout.setMaxLines(Integer.MAX_VALUE);
        }
        else {
            contentLayout.setMaxLines(MAX_COLLAPSED_LINES);
        }

        // Requests a new layout pass so the changed line limit is applied.
        contentLayout.requestLayout();
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    protected String getName() {
        return "GameSearchHotFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_search_hot_layout;
    }
}
