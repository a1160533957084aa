/*
 * Lists installed apps as ApkInfoBean rows for uninstalling, beside a letter index that stays in
 * step with the list in both directions. Scrolling selects the letter of the first visible row.
 * Picking a letter scrolls to that letter's position as reported by AppListManager. The fragment
 * registers with ReportLogger when the recycler view is set up and unregisters in onDestroy, and
 * each onSelect or onDeselect it receives calls lazyLoad.
 */
package com.fenrevel.market.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.list.recycler.UninstallAdapter;
import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.contract.user.ApkLetterView;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.presenter.manager.ApkInfoPresenter;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.util.ReportLogger;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;
import com.fenrevel.market.widget.text.CustomLetterView;

import ken.android.view.FindView;

public class AppUninstallFragment extends ListFragment<ApkInfoPresenter, ApkInfoBean> implements
        ApkLetterView {

    @FindView(R.id.fragment_app_uninstall_letter)
    protected CustomLetterView letterView;

    @Override
    protected String getName() {
        return "GameAppUnInstallFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_uninstall;
    }

    @Override
    protected BaseRecyclerAdapter<ApkInfoBean> createAdapter() {
        return new UninstallAdapter();
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        this.recyclerView.setDividerHeightDp(0.0F);
        ReportLogger.getInstance().addListener(this);
    }

    @Override
    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int position = layoutManager.findFirstVisibleItemPosition();
        // The layout manager reports a negative position when no item is visible, for example on
        // an empty list, so returning here keeps dataList.get from being called with it.
        if (position < 0) {
            return;
        }
        ApkInfoBean apkInfoBean = dataList.get(position);
        letterView.selectLetter(apkInfoBean.letter);
        letterView.setOnLetterSelectListener(this);
    }

    @Override
    public void onLetterSelected(String letter) {
        int position = AppListManager.getInstance().getLetterPosition(letter);
        // An offset of 0 puts the letter's first row at the top edge of the list, rather than only
        // scrolling until it is visible.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onSelect(String packageName) {
        lazyLoad();
    }

    @Override
    public void onDeselect(String packageName) {
        lazyLoad();
    }

    @Override
    protected int getLoadingTargetId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReportLogger.getInstance().removeListener(this);
    }
}
