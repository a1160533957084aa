/*
 * Splits a tag list into pages of eight, each a GameHomeTagFragment held by the presenter and
 * shown in the view pager. It reports the page count and page selection to one optional listener.
 * setTags rebuilds the pages at once if the content view exists; otherwise it marks the fragment
 * ready, and lazyLoad builds the pages later. Each rebuild discards the old pages first.
 */
package com.fenrevel.market.fragment.game.home;

import androidx.viewpager.widget.ViewPager;

import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.listener.BasePageView;
import com.fenrevel.market.base.BaseViewPagerFragment;
import com.fenrevel.market.presenter.tab.TabPresenter;

import java.util.ArrayList;
import java.util.List;

public class GameHomeTagPagerFragment extends BaseViewPagerFragment<TabPresenter> implements BasePageView {
    /**
     * Eight tags fill exactly two rows of the four-column GameHomeTagFragment grid.
     */
    private static final int TAGS_PER_PAGE = 8;
    private List<GameTagInfo> tags = new ArrayList<>();
    /**
     * Only one listener is held; a later setPageListener call replaces it.
     */
    private TagPagerListener pageListener = null;

    @Override
    protected String getName() {
        return "GameHomeTagPagerFragment";
    }

    @Override
    protected boolean hasLoadingView() {
        return false;
    }

    @Override
    protected void initPages() {

    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    public void setTags(List<GameTagInfo> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        // A null content view means the pager views do not exist yet, so the rebuild is deferred.
        if (mContentView != null) {
            lazyLoad();
        } else {
            markReady();
        }
    }

    @Override
    protected void lazyLoad() {
        // one page per TAGS_PER_PAGE tags, the remainder goes on a last page
        int pages = tags.size() / TAGS_PER_PAGE;
        // Old pages are removed so that a repeated setTags does not stack pages.
        presenter.clear();
        for (int i = 0; i < pages; i++) {
            GameHomeTagFragment fragment = new GameHomeTagFragment();
            // Each page gets a subList view of the tags, and GameHomeTagFragment.setTags adds
            // those elements into its own list. Example: 20 tags give pages over indexes 0–8 and
            // 8–16.
            fragment.setTags(tags.subList(i * TAGS_PER_PAGE, (i + 1) * TAGS_PER_PAGE));
            presenter.addFragment(fragment);
        }
        // The remainder page: 20 tags leave 4, giving a third page over 16–20. Exactly 16 tags
        // leave 0, so no extra page is added, and 0 tags give no pages at all.
        if (tags.size() - pages * TAGS_PER_PAGE > 0) {
            GameHomeTagFragment fragment = new GameHomeTagFragment();
            fragment.setTags(tags.subList(pages * TAGS_PER_PAGE, tags.size()));
            presenter.addFragment(fragment);
        }
        pagerAdapter.notifyDataSetChanged();
        // The offscreen limit equals the page count, so every tag page stays alive while the user
        // swipes.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        if (pageListener != null) {
            // The count is reported after the adapter is notified, so the listener sees the
            // rebuilt size.
            pageListener.onPageCountChanged(presenter.size());
        }
    }

    public void setPageListener(TagPagerListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Forwards the scroll only when a listener is set; the base class handles the call first.
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    /**
     * Extending SimpleOnPageChangeListener lets callers override only what they need;
     * onPageCountChanged is an extra callback that does nothing by default.
     */
    public static class TagPagerListener extends ViewPager.SimpleOnPageChangeListener {
        public void onPageCountChanged(int pageNum) {

        }
    }
}
