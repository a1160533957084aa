/*
 * Base for the cloud archive lists. Item taps are routed to the presenter by the row's view type.
 * The default ArchiveAdapter reports clicks back to this fragment. The recycler's dividers are
 * removed. Download requests from the parent pager are passed on to the presenter's cache dialog.
 * Subclasses fix the presenter type and may swap in their own adapter.
 */
package com.fenrevel.market.archive.fragment;

import android.view.View;

import com.fenrevel.market.archive.ArchiveTask;
import com.fenrevel.market.archive.list.ArchiveAdapter;
import com.fenrevel.market.archive3.ArchiveBaseFragment;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.listener.archive.ArchiveListView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

/**
 * 描述
 * 云存档列表的基类
 */
public abstract class ArchiveBaseListFragment<IPresenter extends ArchiveBaseFragment> extends ListFragment<IPresenter, ArchiveListItem> implements ArchiveListView {

    @Override
    public void onItemClick(View item, int position, ArchiveListItem data) {
        // The base handling runs first. View type 0 opens every archive of the row's package, and
        // type 3 opens that package's main archives. Any other type gets only the base behaviour.
        // For types 0 and 3 the row must carry a gameInfo whose game is set.
        super.onItemClick(item, position, data);
        if (data.getViewType() == 0) {
            presenter.showAllArchives((data.gameInfo.game.packageName));
        } else if (3 == data.getViewType()) {
            presenter.showMainArchives(data.gameInfo.game.packageName);
        }
    }

    @Override
    protected BaseRecyclerAdapter<ArchiveListItem> createAdapter() {
        // The adapter's click listener is this fragment, so a tap on a row comes back into
        // onItemClick.
        return new ArchiveAdapter().setItemClickListener(this);
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // The divider is cleared and its height set to 0 so rows sit flush against each other.
        recyclerView.setHorizontalDivider(null);
        recyclerView.setDividerHeightDp(0.0F);
    }

    public void downloadArchive(int count, ArchiveTask archive, GameDetailBean gameDetail) {
        // Called by GameDetailArchivePagerFragment.loadArchive on whichever page is current. All
        // three values are passed through unchanged.
        presenter.showCacheDialog(count, archive, gameDetail);
    }

    @Override
    protected int getToolbarLayout() {
        // Returns 0 instead of a layout id. ArchiveMineListFragment overrides this with a real
        // title bar layout.
        return 0;
    }

}
