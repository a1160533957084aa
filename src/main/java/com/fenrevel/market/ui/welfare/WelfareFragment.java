/*
 * Shows the welfare gift list under a header that holds ads, two type grids and a notice area.
 * setupRecyclerView builds a WelfareHeaderView. From then on, the view callbacks the presenter
 * calls (ads, channels, scores) and the loading, error and empty states are routed into that
 * header instead of the base list. Header selections and retries go back to the presenter. The
 * header is torn down after the base onDestroy.
 */
package com.fenrevel.market.ui.welfare;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.listitem.WelfareAdapter;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.bean.gift.WelfareTypeBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.welfare.WelfarePresenter;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.contract.gift.WelfareView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

import java.util.List;

import ken.android.view.FindView;

public class WelfareFragment extends ListFragment<WelfarePresenter, GiftItemBean> implements WelfareView {
    @FindView(R.id.layout_notice_view)
    TextView noticeView;

    private WelfareHeaderView headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welfare_layout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the user gift screen and is reported as handled.
        UserNavigator.openUserGift(activity);
        return true;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_welfare;
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);

        // Inflated with a null parent and added as the recycler's header. A zero divider height
        // and a null horizontal divider leave no gaps between rows.
        View headerLayout = LayoutInflater.from(activity).inflate(R.layout.fragment_welfare_header_layout, null);
        this.recyclerView.addHeaderView(headerLayout);
        this.recyclerView.setDividerHeightDp(0f);

        this.recyclerView.setHorizontalDivider(null);
        // headerView stays null until this point, so showLoading, showError, showEmpty and the
        // show*List methods rely on setupRecyclerView having run first.
        headerView = new WelfareHeaderView(this, headerLayout, activity);
        headerView.setListener(new WelfareHeaderView.WelfareHeaderListener() {
            @Override
            public void onTypeSelected(WelfareTypeBean welfareType) {
                // Type and score picks and retry taps from the header each map to one presenter
                // call.
                presenter.selectType(welfareType);
            }

            @Override
            public void onScoreSelected(WelfareTypeBean score) {
                presenter.selectScore(score);
            }

            @Override
            public void onRetryClicked() {
                presenter.refresh();
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<GiftItemBean> createAdapter() {
        return new WelfareAdapter().setListener(new WelfareAdapter.WelfareClickListener() {
            @Override
            public void onViewAction(View view, final GiftItemBean gift) {
                // Adding a gift is deferred to runWhenPermitted, while a plain row click removes
                // the gift with no such gate.
                BoxApplication.instance.runWhenPermitted(new Runnable() {
                    @Override
                    public void run() {
                        presenter.addGift(gift);
                    }
                });
            }

            @Override
            public void onItemClick(View view, int position, GiftItemBean bean) {
                presenter.removeGift(bean);
            }
        });
    }

    // ---------------------------------------
    // 实现`WelfareView`接口

    @Override
    public void showMessage(String msg) {
        noticeView.setText(msg);
    }

    @Override
    public void showAdList(ArrayDataBean<AdItemBean> adList) {
        headerView.showAds(adList);
    }

    @Override
    public void showWelfareList(List<WelfareTypeBean> welfareTypes) {
        headerView.showChannels(welfareTypes);
    }

    @Override
    public void showWelfareRefresh(List<WelfareTypeBean> welfareRefresh) {
        headerView.showScores(welfareRefresh);
    }

    // ---------------------------------------
    // 重写`ListFragment`中的方法

    @Override
    public void hideLoading() {
        // Hides only the loading image, without calling the base hideLoading.
        loadingImage.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Clears any earlier failed or empty notice, so it is not left showing during a new load.
        headerView.hideNoticeView();
    }

    @Override
    protected void showError() {
        loadingImage.setVisibility(View.GONE);
        // Failure is shown in the header notice, which becomes clickable for a retry.
        headerView.showLoadFailed();
    }

    @Override
    protected void showEmpty(String text) {
        loadingImage.setVisibility(View.GONE);
        // The header's showEmpty sets its own string resource on the notice.
        headerView.showEmpty(text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown, the header removes its layout listener.
        headerView.onDestroy();
    }

    @Override
    protected String getName() {
        return "WelfareFragment";
    }
}
