/*
 * Category list page: a ListFragment of GameCategoryCategoryBean items shown through
 * GameCategoryAdapter, with no dividers and no toolbar layout. Tapping an item builds a
 * GameTagInfo from the item's tag name and id and opens the tag detail screen through
 * GameNavigator.
 */
package com.fenrevel.market.game.fragment.category;

import android.view.View;

import com.fenrevel.market.adapter.GameCategoryAdapter;
import com.fenrevel.market.bean.game.category.GameCategoryCategoryBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.contract.game.category.GameCategoryCategoryView;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.gamepage.category.GameCategoryPresenter;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

public class GameCategoryCategoryItemFragment extends ListFragment<GameCategoryPresenter, GameCategoryCategoryBean>
        implements GameCategoryCategoryView {
    @Override
    protected BaseRecyclerAdapter<GameCategoryCategoryBean> createAdapter() {
        // The fragment itself is the click listener, so taps reach onItemClick below.
        return new GameCategoryAdapter()
                .setItemClickListener(this);
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);

        // Both the divider drawable and its height are cleared, so rows sit with no gap between
        // them.
        recyclerView.setHorizontalDivider(null);
        recyclerView.setDividerHeightDp(0f);
    }

    @Override
    public void onItemClick(View itemView, int position, GameCategoryCategoryBean itemData) {
        // Base click handling runs first. The new GameTagInfo then carries only the tag name and
        // id, and other fields keep their defaults.
        super.onItemClick(itemView, position, itemData);

        GameTagInfo tagBean = new GameTagInfo();
        tagBean.name = itemData.tagName;
        tagBean.id = itemData.tagId;
        GameNavigator.openGameTagDetail(activity, tagBean, false);
    }

    @Override
    protected int getToolbarLayout() {
        // Returns 0 for the toolbar layout, as the other tab pages in this package do.
        return 0;
    }

    @Override
    protected String getName() {
        return "GameCategoryCategoryItemFragment";
    }
}
