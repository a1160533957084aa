/*
 * Shows one page of game tags as a four-column grid and, when a tag is tapped, opens a screen
 * chosen by the tag's code. setTags replaces the data and marks the fragment ready. lazyLoad then
 * refreshes the adapter, so tags given before the view exists appear once it loads.
 */
package com.fenrevel.market.fragment.game.home;

import android.view.View;

import com.fenrevel.market.adapter.GameTagAdapter2;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.nav.WelfareNavigator;
import com.fenrevel.market.util.prefs.AppStateManager;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

import java.util.List;

public class GameHomeTagFragment extends ListFragment<ListPresenter, GameTagInfo> {
    @Override
    protected String getName() {
        return "GameHomeTagFragment";
    }

    @Override
    protected boolean hasLoadingView() {
        return false;
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected BaseRecyclerAdapter<GameTagInfo> createAdapter() {
        // Taps on items are routed back to onItemClick in this fragment.
        return new GameTagAdapter2().setItemClickListener(this);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Removes the divider drawable, row gaps and column gaps, and adds a 12dp top padding
        // converted to pixels.
        setDividerDrawable(null);
        int padding = DensityHelper.getInstance().dpToPx(12.0F);
        recyclerView.setPadding(0, padding, 0, 0);
        recyclerView.setDividerHeightPx(0);
        recyclerView.setDividerWidthDp(0.0F);
    }

    @Override
    protected int getSpanCount() {
        // With eight tags per page from GameHomeTagPagerFragment, a full page is two rows of four.
        return 4;
    }

    /**
     * Replaces, rather than appends to, the list the adapter shows.
     */
    public void setTags(List<GameTagInfo> tags) {
        dataList.clear();
        dataList.addAll(tags);
        markReady();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position, GameTagInfo data) {
        // The literal is on the left, so a null code falls through to the default openTagEvent
        // branch. Every branch except gift_center passes "home_game" as the source.
        if ("xinyou".equalsIgnoreCase(data.code)) {
            // The new-game update time is saved before the tag screen opens.
            AppStateManager.getInstance().saveNewGameUpdateTime();
            GameNavigator.openTagEventById(activity, data, "home_game");
        } else if ("category".equalsIgnoreCase(data.code)) {
            GameNavigator.openTagEventRecord(activity, data, "home_game");
        } else if ("publisher".equalsIgnoreCase(data.code)) {
            GameNavigator.openEventList(activity, data.name, "home_game");
        } else if ("gift_center".equalsIgnoreCase(data.code)) {
            WelfareNavigator.openWelfare(activity);
        } else {
            // Any code not matched above opens the generic tag event screen.
            GameNavigator.openTagEvent(activity, data, "home_game");
        }
    }
}
