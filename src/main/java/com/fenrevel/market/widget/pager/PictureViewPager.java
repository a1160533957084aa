/*
 * ViewPager that records from setVisibilityState whether the state is VISIBLE or GONE, both false
 * for INVISIBLE, then requests a layout; its own visibility is not changed.
 */
package com.fenrevel.market.widget.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PictureViewPager extends ViewPager {

    public PictureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean mVisibleFlag = false;
    public boolean mGoneFlag = false;

    public void setVisibilityState(int state) {
        this.mVisibleFlag = state == View.VISIBLE;
        this.mGoneFlag = View.GONE == state;
        this.requestLayout();
    }

}
