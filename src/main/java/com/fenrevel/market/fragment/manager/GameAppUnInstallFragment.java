/*
 * Lists installed apps for uninstalling, with an alphabet index beside the list. While scrolling,
 * the index highlights the sortLetter of the first visible app. Picking a letter scrolls to the
 * position that VersionHelper returns for it. Search text changes and submits both call
 * refreshSearchResult. The fragment listens to AppInstallManager from onViewCreated until
 * onDestroy.
 */
package com.fenrevel.market.fragment.manager;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.manager.UninstallAdapter;
import com.fenrevel.market.bean.app.InstalledApp;
import com.fenrevel.market.fragment.base.BaseListFragment;
import com.fenrevel.market.listener.manager.SearchListener;
import com.fenrevel.market.presenter.manager.UninstallPresenter;
import com.fenrevel.market.utils.AppInstallManager;
import com.fenrevel.market.utils.VersionHelper;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;
import com.fenrevel.market.widget.text.CustomLetterView;

public class GameAppUnInstallFragment extends BaseListFragment<UninstallPresenter, InstalledApp> implements SearchListener {

    @BindView(R.id.f5)
    protected CustomLetterView mLetterView;

    @Override
    protected String getName() {
        return "GameAppUnInstallFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ap;
    }

    @Override
    protected BaseRecyclerAdapter<InstalledApp> createAdapter() {
        return new UninstallAdapter();
    }

    @Override
    protected void onViewCreated(CustomRecyclerView recyclerView, LayoutInflater inflater) {
        super.onViewCreated(recyclerView, inflater);
        // Zero elevation removes the app bar's shadow.
        mAppBar.setElevation(0.0F);
        AppInstallManager.getInstance().addListener(this);
    }

    @Override
    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when nothing is laid
        // out, which the check skips. The position is used as an index into mDatas, so the
        // adapter's positions must match the list's indices.
        int position = mLayoutManager.findFirstVisibleItemPosition();
        if (position >= 0) {
            InstalledApp app = mDatas.get(position);
            mLetterView.setSelectedLetter(app.sortLetter);
        }
        // This re-registers the fragment as the letter receiver on every scroll callback; setting
        // the same listener again changes nothing.
        mLetterView.setLetterListener(this);
    }

    @Override
    public void onLetterChanged(String letter) {
        int index = VersionHelper.getInstance().getPositionForLetter(letter);
        // An offset of 0 puts the item for that letter at the top edge of the list.
        mLayoutManager.scrollToPositionWithOffset(index, 0);
    }

    @Override
    public void onSearchTextChanged(String text) {
        // Both search callbacks ignore the text they receive and run the same refresh.
        refreshSearchResult();
    }

    @Override
    public void onSearchSubmitted(String text) {
        refreshSearchResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppInstallManager.getInstance().removeListener(this);
    }
}
