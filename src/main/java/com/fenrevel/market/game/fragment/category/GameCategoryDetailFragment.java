/*
 * Game list page for one category ordering, built on GameListBaseFragment with a divider drawable
 * between rows and no toolbar layout.
 */
package com.fenrevel.market.game.fragment.category;

import com.fenrevel.market.contract.game.category.GameCategoryDetailView;
import com.fenrevel.market.drawable.DividerDrawable;
import com.fenrevel.market.game.fragment.GameListBaseFragment;
import com.fenrevel.market.gamepage.category.GameOrderedListPresenter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

public class GameCategoryDetailFragment
        extends GameListBaseFragment<GameOrderedListPresenter>
        implements GameCategoryDetailView {
    @Override
    public boolean hasHeaderView() {
        // The base createAdapter passes this value to setShowRank, so the presenter's flag turns
        // rank display on or off for each page.
        return presenter.isFlagSet();
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);

        recyclerView.setHorizontalDivider(new DividerDrawable());
    }

    @Override
    protected String getName() {
        return "GameCategoryDetailFragment";
    }
}
