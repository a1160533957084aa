/*
 * Standalone "my cloud archives" list backed by a refresh presenter. It uses MineArchiveAdapter,
 * paints the recycler white on top of the base setup without dividers and supplies a title bar
 * layout where the base returns 0.
 */
package com.fenrevel.market.archive.fragment;

import com.gamebox.shiba.R;
import com.fenrevel.market.archive.list.MineArchiveAdapter;
import com.fenrevel.market.archive3.ArchiveRefreshFragment;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

/**
 * 描述
 * 我的云存档列表
 */
public class ArchiveMineListFragment extends ArchiveBaseListFragment<ArchiveRefreshFragment> {

    @Override
    protected BaseRecyclerAdapter<ArchiveListItem> createAdapter() {
        return new MineArchiveAdapter().setItemClickListener(this);
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        // super runs first, so the base divider removal still applies before the background is
        // set.
        super.setupRecyclerView(recyclerView);
        recyclerView.setBackgroundResource(R.color.color_common_white);
    }

    @Override
    protected String getName() {
        return "ArchiveMineListFragment";
    }

    @Override
    protected int getToolbarLayout() {
        // Overrides the base's 0 so this screen gets a title bar.
        return R.layout.actionbar_title_layout;
    }
}
