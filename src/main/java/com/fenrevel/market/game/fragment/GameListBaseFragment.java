/*
 * Shared base for game list screens: a ListFragment of GameInfoAndTagBean rows whose presenter
 * also supplies the tracking labels. Subclasses tune the list by overriding the small hook methods
 * below, and createAdapter reads each hook when it builds the DownloadHorizontalAdapter.
 */
package com.fenrevel.market.game.fragment;

import com.fenrevel.market.adapter.DownloadHorizontalAdapter;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.contract.game.GameListView;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.gamepage.GameInfoListPresenterBase;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

public abstract class GameListBaseFragment<Presenter extends GameInfoListPresenterBase>
        extends ListFragment<Presenter, GameInfoAndTagBean>
        implements GameListView {
    /**
     * Passed to the adapter's setOffset. GameRankItemFragment returns 3 here to match the three
     * items it moves into its header.
     */
    public int getOffset() {
        return 0;
    }

    /**
     * Left empty, so a loaded bean needs no extra work at this level.
     */
    @Override
    public void onDataLoaded(GameInfoAndTagBean listDataBean) {

    }

    public boolean isDividerEnabled() {
        return false;
    }

    public int getSpacing() {
        return 0;
    }

    public boolean hasHeaderView() {
        return false;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Hooks feed setters whose names differ: isRefreshEnabled goes to setShowDesc, hasHeaderView
     * to setShowRank, isDividerEnabled to setShowDel and getSpacing to setBgRes. presenter is
     * dereferenced for the labels, so it must be set before this runs.
     */
    @Override
    protected BaseRecyclerAdapter<GameInfoAndTagBean> createAdapter() {
        return new DownloadHorizontalAdapter()
                .setShowDesc(isRefreshEnabled())
                .setShowRank(hasHeaderView())
                .setOffset(getOffset())
                .setShowDel(isDividerEnabled())
                .setBgRes(getSpacing())
                .setFragment(this)
                .setClickListener(this)
                .setLabels(
                        presenter.getEventId(),
                        presenter.getDownEventName(),
                        presenter.getClickEventName()
                );
    }

}
