/*
 * The "my cloud archives" page of the archive home pager. It lists items with MineArchiveAdapter,
 * always shows a fixed empty message and names the pull-to-refresh view.
 */
package com.fenrevel.market.archive.fragment;

import com.gamebox.shiba.R;
import com.fenrevel.market.archive.list.MineArchiveAdapter;
import com.fenrevel.market.archive3.ArchiveListFragment;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;

/**
 * 描述
 * 我的云存档列表
 */
public class ArchiveHomeMineFragment extends ArchiveBaseListFragment<ArchiveListFragment> {
    @Override
    protected BaseRecyclerAdapter<ArchiveListItem> createAdapter() {
        return new MineArchiveAdapter().setItemClickListener(this);
    }

    @Override
    protected void showEmpty(String str) {
        // The incoming message is ignored. Every empty state shows data_archive_mine_none.
        super.showEmpty(getString(R.string.data_archive_mine_none));
    }

    @Override
    protected String getName() {
        return "ArchiveHomeMineFragment";
    }

    @Override
    protected int getRefreshViewId() {
        // This is the same refresh view id that ArchiveRecommendListFragment returns.
        return R.id.layout_recycleview_pull;
    }
}
