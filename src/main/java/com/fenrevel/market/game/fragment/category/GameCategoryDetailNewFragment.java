/*
 * Game list backed by ReleaseTimeGamePresenter, shown through GameCategoryTitleAdapter with a
 * divider drawable between rows and a menu.
 */
package com.fenrevel.market.game.fragment.category;

import com.fenrevel.market.adapter.GameCategoryTitleAdapter;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.contract.game.category.GameCategoryDetailNewView;
import com.fenrevel.market.drawable.DividerDrawable;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.gamepage.category.ReleaseTimeGamePresenter;
import com.fenrevel.market.tracking.HomeGameEvents;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

public class GameCategoryDetailNewFragment
        extends ListFragment<ReleaseTimeGamePresenter, GameInfoAndTagBean>
        implements GameCategoryDetailNewView {
    @Override
    protected boolean hasMenu() {
        return true;
    }

    @Override
    protected BaseRecyclerAdapter<GameInfoAndTagBean> createAdapter() {
        String downloadEventName = "";
        String clickEventName = "";
        // Tracking names are set only for the home_game event id, compared case-insensitively.
        // "HOME_GAME" also matches, while any other id, or null, leaves both names empty.
        if ("home_game".equalsIgnoreCase(presenter.getEventId())) {
            downloadEventName = HomeGameEvents.gameFeatureListDownload;
            clickEventName = HomeGameEvents.gameFeatureListClick;
        }
        // The event id itself is always passed on, even when both names stay empty.
        return new GameCategoryTitleAdapter().setLabels(
                presenter.getEventId(),
                downloadEventName,
                clickEventName
        );
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);

        recyclerView.setHorizontalDivider(new DividerDrawable());
    }

    @Override
    protected String getName() {
        return "GameCategoryDetailNewFragment";
    }
}
