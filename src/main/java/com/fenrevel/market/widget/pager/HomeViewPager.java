/*
 * Home pager on top of CustomViewPager that adds the action bar height from StatusBarHelper to its
 * top padding once inflation finishes, and records the pixel offset of the latest scroll.
 */
package com.fenrevel.market.widget.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.StatusBarHelper;

/**
 * 首页的ViewPager
 */
public class HomeViewPager extends CustomViewPager {

    private Drawable mBackgroundDrawable = null;
    private Drawable mIconDrawable = null;

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read from a color resource, so the result is a ColorDrawable.
        mBackgroundDrawable = getResources().getDrawable(R.color.color_common_white);
    }

    private int mLastPosition = 0;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once per inflation; the height is read from StatusBarHelper at that moment and
        // padding from XML is kept.
        setPadding(getPaddingLeft(),
                getPaddingTop() + StatusBarHelper.getInstance().mActionBarHeight, getPaddingRight(), getPaddingBottom());
    }

    private String mLabel = "";

    public void setLabel(String label) {
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Holds the pixel offset, not the page index.
        mLastPosition = positionOffsetPixels;
    }
}
