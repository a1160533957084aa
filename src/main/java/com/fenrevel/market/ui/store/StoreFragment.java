/*
 * Two-column store goods list with a header showing avatar, points and address, plus a notice
 * line. The header is inflated in setupRecyclerView and wrapped in StoreHeaderView. Address taps
 * in the header go to presenter.saveAddress, and presenter and notifier callbacks push points,
 * messages and addresses back into the header. initViews registers the fragment with three
 * managers and onDestroy removes it again. Scrolling updates the toolbar title using the header.
 */
package com.fenrevel.market.ui.store;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.bean.store.StoreGoodsItemBean;
import com.fenrevel.market.bean.user.UserAddressInfo;
import com.fenrevel.market.cache.notify.CountChangeNotifier;
import com.fenrevel.market.helper2.ToolbarTitleHelper;
import com.fenrevel.market.listitem.StoreGoodsAdapter;
import com.fenrevel.market.nav.WelfareNavigator;
import com.fenrevel.market.presenter.store.StoreGoodsView;
import com.fenrevel.market.store.StoreGoodsPresenter;
import com.fenrevel.market.user.account.AddressManager;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

import ken.android.view.FindView;

public class StoreFragment extends ListFragment<StoreGoodsPresenter, StoreGoodsItemBean>
        implements StoreGoodsView {
    /**
     * This notice line is also handed to the header, which measures it in getCount.
     */
    @FindView(R.id.layout_notice_view)
    TextView noticeText;

    /**
     * This is only set in setupRecyclerView. onScrolled, setPoints and onAddressSelected all read
     * it afterwards.
     */
    private StoreHeaderView headerView;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        WelfareNavigator.openExchangeRecord(activity);
        return true;
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // The header is inflated with a null parent and then added to the list as a header view.
        View headerView = LayoutInflater.from(activity)
                .inflate(R.layout.fragment_store_header_layout, null);
        this.recyclerView.addHeaderView(headerView);
        // Dividers are turned off for this list.
        this.recyclerView.setDividerHeightDp(0);
        this.recyclerView.setHorizontalDivider(null);

        // The local headerView hides this field, so this.headerView is used to store the wrapper.
        this.headerView = new StoreHeaderView(this, headerView, activity);
        this.headerView.setNoticeView(noticeText);
        this.headerView.setAddressListener(new StoreHeaderView.OnAddressSelectListener() {
            @Override
            public void onAddressSelected(UserAddressInfo address) {
                // The address picked in the header goes to the presenter, with an empty string as
                // the second argument.
                presenter.saveAddress(address, "");
            }
        });
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        toolbar.applyActiveStyle();
        // Each registration here is removed in onDestroy, so the managers do not keep calling a
        // destroyed fragment.
        UserManager.getInstance().addListener(this);
        CountChangeNotifier.getInstance().addListener(this);
        AddressManager.getInstance().addListener(this);
    }

    @Override
    protected BaseRecyclerAdapter<StoreGoodsItemBean> createAdapter() {
        // Clicks on the goods adapter's own action go to presenter.onGoodsSelected. Whole-item
        // clicks come back to this fragment's onItemClick.
        return new StoreGoodsAdapter()
                .setListener(new StoreGoodsAdapter.StoreGoodsClickListener() {
                    @Override
                    public void onItemClick(StoreGoodsItemBean bean) {
                        presenter.onGoodsSelected(bean);
                    }
                })
                .setItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position, StoreGoodsItemBean data) {
        super.onItemClick(view, position, data);
        // The goods id is turned into a string for the detail navigator.
        WelfareNavigator.openStoreDetail(activity, String.valueOf(data.id));
    }

    @Override
    public void onAddressSelected(UserAddressInfo address) {
        // The view contract's address callback differs from the header's OnAddressSelectListener.
        // This one only displays the address.
        headerView.setAddress(address);
    }

    @Override
    public void showMessage(String msg) {
        noticeText.setText(msg);
    }


    @Override
    public void setPoints(int points) {
        headerView.setScore(points);
    }

    @Override
    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // On every scroll the title is recalculated from the layout manager, the header and the
        // presenter's title.
        ToolbarTitleHelper.updateTitleOnScrollForced(toolbar,
                layoutManager,
                headerView,
                presenter.getTitle());
    }

    @Override
    public void onCountChanged(int score) {
        // Count changes from CountChangeNotifier are shown as points in the header.
        setPoints(score);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeListener(this);
        CountChangeNotifier.getInstance().removeListener(this);
        AddressManager.getInstance().removeListener(this);
    }

    @Override
    protected String getName() {
        return "StoreFragment";
    }

    @Override
    protected int getSpanCount() {
        // Two items per row.
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_layout;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_store;
    }

    @Override
    public void onModeChanged(int mode) {

    }
}
