/*
 * Builds a tabbed pager of game category pages once the presenter delivers a tag list, turning
 * each tag into one GameCategoryFragment page and one tab title. onCategoriesLoaded sets mLoaded,
 * registers the pages with the presenter, refreshes the adapter and then selects the first tab.
 * onTabSelected acts only after that flag is set: it scrolls the tab strip after a short delay and
 * then hands off to the base class. With fewer than two tags the tab strip and its margin are
 * hidden, and two menu items dispatch to navigation helpers.
 */
package com.fenrevel.market.fragment.game.category;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.BindView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.base.ErrorBean;
import com.fenrevel.market.bean.game.category.GameTag;
import com.fenrevel.market.contract.game.category.CategoryView;
import com.fenrevel.market.fragment.base.BaseTabFragment;
import com.fenrevel.market.presenter.game.category.GameCategoryPresenter;
import com.fenrevel.market.utils.HandlerUtils;
import com.fenrevel.market.utils.navigation.DetailNavigator;
import com.fenrevel.market.utils.navigation.FavoriteToggler;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryPagerFragment extends BaseTabFragment<GameCategoryPresenter> implements CategoryView {
    /**
     * Scroller that holds the tab strip; onTabSelected scrolls it, and it is hidden when fewer
     * than two pages exist.
     */
    @BindView(R.id.hi)
    protected HorizontalScrollView mScrollView;
    /**
     * Spacer next to the tabs, hidden together with mScrollView when fewer than two tags arrive.
     */
    @BindView(R.id.hj)
    protected View mMargin;
    @Override
    protected String getName() {
        return "GameTagPagerFragment";
    }

    @Override
    protected void onFirstVisible() {
        if (!mLoaded) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bi;
    }

    @Override
    protected void onTabSelected(final int position) {
        // Before onCategoriesLoaded sets mLoaded there are no pages, so a tab selection is ignored
        // entirely, including the call to super.
        if (mLoaded) {
            try {
                // The scroll is posted on mHandler 150 ms later rather than run at once; if
                // posting throws, the exception is dropped and selection still reaches super.
                HandlerUtils.postDelayed(mHandler, new Runnable() {
                    @Override
                    public void run() {
                        // Scrolls horizontally to the x offset the tab strip reports for this
                        // position, keeping y at 0.
                        mScrollView.smoothScrollTo(mTabs.getTabScrollX(position), 0);
                    }
                }, 150);
            } catch (Exception e) {
            }
            super.onTabSelected(position);
        }
    }

    @Override
    public void onCategoriesLoaded(ErrorBean<List<GameTag>> bean) {
        hideLoading();
        mLoaded = true;
        List<String> titles = new ArrayList<>();
        GameCategoryFragment fragment;
        for (GameTag tag : bean.data) {
            Bundle bundle = new Bundle();
            bundle.putString("_id", mPresenter.getId());
            // Only a positive tag id becomes sub_id: id 5 gives "5", while id 0 or a negative id
            // gives an empty string.
            bundle.putString("sub_id", tag.id > 0 ? String.valueOf(tag.id) : "");
            fragment = new GameCategoryFragment();
            // Arguments are merged into the existing bundle, so getArguments() must already be
            // non-null right after construction.
            fragment.getArguments().putAll(bundle);
            titles.add(tag.name);
            // Pages are added in the same order as titles, so tab i maps to page i.
            mPresenter.addPage(fragment);
        }
        mPagerAdapter.notifyDataSetChanged();
        // The offscreen limit equals the page count, so the ViewPager keeps every category page
        // alive once it is created.
        mViewPager.setOffscreenPageLimit(mPresenter.getPageCount());

        // With one tag, or none, no titles are set and both the strip and the margin are hidden.
        if (titles.size() < 2) {
            mScrollView.setVisibility(View.GONE);
            mMargin.setVisibility(View.GONE);
        } else {
            mTabs.setTitles(titles.toArray(new String[titles.size()]));
        }
        // mLoaded is already true here, so selecting tab 0 runs both the delayed scroll and the
        // base selection.
        onTabSelected(0);
    }

    @Override
    public void onCategoriesError(ErrorBean<List<GameTag>> bean) {
        showErrorView();
    }

    @Override
    protected boolean hasMenu() {
        return true;
    }

    @Override
    protected int getMenuId() {
        return R.menu.j;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.p9:
                FavoriteToggler.toggleFavorite(mContext);
                break;
            case R.id.p_:
                DetailNavigator.openDetail(mContext);
                break;
        }
        // Every item, handled or not, is still passed on to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRetry() {
    }
}
