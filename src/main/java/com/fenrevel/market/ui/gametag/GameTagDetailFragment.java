/*
 * Shows the game list for one tag in one of two modes, chosen by presenter.isFlagged(). In the
 * flagged mode, a header with a tag icon and a description is added to the list. onTagSelected
 * fills that header, onDataReplacing gives it the first game's banner, and the toolbar title
 * follows scrolling. Otherwise a zero-size header stands in and only the title string is kept. The
 * same flag also picks the menu.
 */
package com.fenrevel.market.ui.gametag;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.callback.CountProvider;
import com.fenrevel.market.drawable.DividerDrawable;
import com.fenrevel.market.presenter.game.tag.GameTagDetailPresenter;
import com.fenrevel.market.game.fragment.GameListBaseFragment;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.helper2.ToolbarTitleHelper;
import com.fenrevel.market.contract.game.tag.TagView;
import com.fenrevel.market.widget.game.GameTagDetailIcon;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;
import com.fenrevel.market.widget.text.GameTagDetailHeaderDescView;

import java.util.List;

public class GameTagDetailFragment extends GameListBaseFragment<GameTagDetailPresenter>
        implements CountProvider, TagView {
    private GameTagDetailIcon tagIconView;
    private GameTagDetailHeaderDescView tagDescView;

    private String mTitle;

    @Override
    protected int getMenuId() {
        // Picks the menu variant from the same flag that decides whether the tag header is built.
        return presenter.isFlagged() ? R.menu.menu_tag_detail_has_top : R.menu.menu_tag_detail;

    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);

        View headerView;
        if (presenter.isFlagged()) {
            headerView = ViewUtils.inflateView(activity, R.layout.fragment_tag_detail_header);
            tagIconView = headerView.findViewById(R.id.fragment_tag_detail_header_icon);
            tagDescView = headerView.findViewById(R.id.fragment_tag_detail_header_desc);

            recyclerView.addHeaderView(headerView);
        } else {
            // Zero-by-zero placeholder, so each mode adds exactly one header view and the
            // unflagged one takes no space.
            headerView = new View(activity);
            headerView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            recyclerView.addHeaderView(headerView);
        }

        recyclerView.setHorizontalDivider(new DividerDrawable());
        recyclerView.setHeaderDividerEnabled(false);
    }

    @Override
    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (presenter.isFlagged()) {
            // Passes this fragment as the CountProvider, so the title helper can read getCount
            // along with the stored tag name.
            ToolbarTitleHelper.updateTitleOnScroll(toolbar, layoutManager, this, mTitle);
        }
    }

    @Override
    public void onTagSelected(GameTagInfo info) {
        mTitle = info.name;

        // tagIconView and tagDescView are assigned only in the flagged branch of
        // setupRecyclerView, so they are touched only under the same flag.
        if (presenter.isFlagged()) {
            tagIconView.setTagInfo(info);
            tagDescView.setTagInfo(info);
        }
    }

    @Override
    protected void onDataReplacing(List<GameInfoAndTagBean> newData) {
        super.onDataReplacing(newData);

        // pass the first game's banner to the header icon
        if (presenter.isFlagged() && !newData.isEmpty()) {
            tagIconView.loadFallbackImage(newData.get(0).game.banner);
        }
    }

    @Override
    public int getCount() {
        // Icon height minus toolbar height, e.g. 600 - 168 = 432 px. tagIconView exists only in
        // the flagged mode, which is also the only mode that hands this provider to the title
        // helper.
        return tagIconView.getHeight() - toolbar.getHeight();
    }

    @Override
    protected String getName() {
        return "GameTagDetailFragment";
    }

}
