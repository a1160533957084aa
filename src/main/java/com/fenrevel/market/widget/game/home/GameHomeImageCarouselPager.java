/*
 * A carousel pager whose layout and scroll overrides only call the parent; layoutNearbyPages
 * places children in page-wide slots around the current item.
 */
package com.fenrevel.market.widget.game.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenrevel.market.widget.pager.CustomViewPager;

/**
 * 首页游戏轮播pager
 */
public class GameHomeImageCarouselPager extends CustomViewPager {

    public GameHomeImageCarouselPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
    }

    protected void layoutNearbyPages() {
        int currentItem = getCurrentItem();
        int paddingTop = getPaddingTop();
        int paddingBottom = getHeight() - getPaddingBottom();
        int itemCount = getChildCount();
        // Covers four slots, current−2 to current+1, each mapped to a child by wrapping modulo the
        // child count and placed at width × slot: with 3 children, current 0 and width 1000, child
        // 1 goes to −2000, child 2 to −1000, child 0 to 0, then child 1 to 1000.
        for (int i = currentItem - 2; i < currentItem + 2; i++) {
            int index = (i + itemCount) % itemCount;
            View view = getChildAt(index);
            int x = getWidth() * i;
            view.layout(x, paddingTop, getWidth() + x, paddingBottom);
        }
    }
}
