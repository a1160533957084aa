/*
 * Lists game tags with a GameTagAdapter and no loading view from the base list; the presenter
 * hands tags in through showTags.
 */
package com.fenrevel.market.ui.gametag;

import com.fenrevel.market.adapter.GameTagAdapter;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.presenter.game.tag.GameTagListPresenter;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.contract.game.tag.TagListView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

import java.util.List;

public class GameTagListFragment extends ListFragment<GameTagListPresenter, GameTagInfo>
        implements TagListView {
    @Override
    protected boolean hasLoadingView() {
        return false;
    }

    // ---------------------------------------
    // 实现父类方法

    @Override
    protected BaseRecyclerAdapter<GameTagInfo> createAdapter() {
        return new GameTagAdapter();
    }

    // ---------------------------------------
    // 实现`TagListView`接口

    @Override
    public void showTags(List<GameTagInfo> tags) {
        // Appends rather than replaces, so repeated calls add to the list without any duplicate
        // check, then redraws every row.
        dataList.addAll(tags);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getName() {
        return "GameTagListFragment";
    }

}
