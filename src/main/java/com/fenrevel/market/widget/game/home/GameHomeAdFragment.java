/*
 * Shows a carousel of ad items in a view pager with a dot indicator, and auto-scrolls it while the
 * fragment is resumed. setAdItems copies the items into a list the fragment owns. If the content
 * view does not exist yet it calls markReady; otherwise it calls lazyLoad at once. lazyLoad hands
 * that list to the adapter, sizes the indicator and starts scrolling. initViews adds a page
 * listener that maps each pager position onto an indicator dot.
 */
package com.fenrevel.market.widget.game.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.viewpager.AdPagerAdapter;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.widget.pager.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import ken.android.view.FindView;

public class GameHomeAdFragment extends BaseToolbarFragment<UploadPresenter> {
    @FindView(R.id.layout_viewpager)
    CustomViewPager mViewPager;
    @FindView(R.id.fragment_game_home_ad_layout_indicator)
    GameHomePagerIndicator mIndicator;

    private AdPagerAdapter mAdapter = new AdPagerAdapter();
    private List<AdItemBean> mAdItems = new ArrayList<>();

    public void setAdItems(List<AdItemBean> items) {
        // Clearing and refilling the same list keeps the instance the adapter was given. A null
        // argument throws from addAll.
        mAdItems.clear();
        mAdItems.addAll(items);
        if (mContentView == null) {
            markReady();
        } else {
            lazyLoad();
        }
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setStopOnTouch(true);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without this guard the modulo below would divide by zero.
                if (mAdItems.isEmpty()) {
                    return;
                }
                // Pager positions can run past the item count, so the dot index wraps. For
                // example, with 3 ads, position 7 selects dot 1.
                mIndicator.setCurrentIndex(position % mAdItems.size());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        mAdapter.setAds(mAdItems);
        mAdapter.notifyDataSetChanged();

        mIndicator.setCount(mAdItems.size());
        startAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoScroll();
    }

    /**
     * The pager field is only set once the views are bound, so the null check lets onResume or
     * onPause run before that without failing.
     */
    void startAutoScroll() {
        if (mViewPager != null) {
            mViewPager.startAutoScroll();
        }
    }

    void stopAutoScroll() {
        if (mViewPager != null) {
            mViewPager.stopAutoScroll();
        }
    }

    @Override
    protected String getName() {
        return "GameHomeAdPagerFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_home_ad_layout;
    }
}
