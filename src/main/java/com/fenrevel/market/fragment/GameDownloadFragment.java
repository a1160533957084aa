/*
 * Lists download records as DownloadInfo rows through GameDownloadAdapter, drawn with no
 * horizontal divider and zero divider height. Tapping a row runs the base click handling, then
 * opens that game's detail page through GameNavigator unless the record has no game id.
 */
package com.fenrevel.market.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fenrevel.market.list.recycler.GameDownloadAdapter;
import com.fenrevel.market.contract.user.ApkView;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.presenter.manager.DownloadPresenter;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

/**
 * 下载管理fragment
 */
public class GameDownloadFragment extends ListFragment<DownloadPresenter, DownloadInfo> implements ApkView {

	@Override
	protected String getName() {
		return "GameDownloadFragment";
	}

	@Override
	protected BaseRecyclerAdapter<DownloadInfo> createAdapter() {
		// Registering the fragment as the item click listener is what sends taps to onItemClick
		// below.
		return new GameDownloadAdapter().setItemClickListener(this);
	}

	@Override
	protected void setupRecyclerView(CustomRecyclerView recyclerView) {
		super.setupRecyclerView(recyclerView);
		this.recyclerView.setHorizontalDivider(null);
		this.recyclerView.setDividerHeightDp(0.0F);
	}

	@Override
	public void onItemClick(View v, int position, DownloadInfo data) {
		super.onItemClick(v, position, data);
        // TextUtils.isEmpty treats both null and "" as empty, so a record without a game id gets
        // only the base handling.
        if (TextUtils.isEmpty(data.gameId)) {
			return;
		}
		GameNavigator.openGameDetailDefault(activity, data.gameId);
	}

}
