/*
 * Shows the editor recommendations as a recycler list with an options menu, using ListFragment for
 * loading and paging through EditorRecommendListPresenter; tapping an entry opens its detail
 * screen, passing the clicked bean along.
 */
package com.fenrevel.market.editor.recommend;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.EditorRecommendAdapter;
import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;
import com.fenrevel.market.contract.game.recommend.EditorRecommendView;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.editor.recommend2.EditorRecommendListPresenter;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

public class GameEditorRecommendListFragment extends ListFragment<EditorRecommendListPresenter, GameEditorRecommendBean>
        implements EditorRecommendView {

    @Override
    protected String getName() {
        return "GameEditorRecommendFragment";
    }

    @Override
    protected boolean hasMenu() {
        return true;
    }

    @Override
    protected BaseRecyclerAdapter<GameEditorRecommendBean> createAdapter() {
        // The fragment is registered as the adapter's click listener, so taps arrive in
        // onItemClick below.
        return new EditorRecommendAdapter().setItemClickListener(this);
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // A zero-height divider lets the white-backed cards sit directly against each other.
        recyclerView.setDividerHeightDp(0.0f);
        recyclerView.setBackgroundResource(R.color.color_common_white);
    }

    @Override
    public void onItemClick(View view, int position, GameEditorRecommendBean item) {
        // The base handling runs first, then the detail screen opens with the whole bean rather
        // than an id.
        super.onItemClick(view, position, item);
        GameNavigator.openEditorRecommendDetail(activity, item);
    }
}
