/*
 * All binding happens in the constructor, in the order pager, tabs, listeners. Only the pager step
 * assigns anything: it sets the fragment's viewPager from the layout_viewpager view in
 * contentView.
 */
package com.fenrevel.market.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gamebox.shiba.R;

public class BaseViewPagerBinder {


    public BaseViewPagerBinder(BaseViewPagerFragment fragment, View contentView) {
        bindViewPager(fragment, contentView);
        bindTabs(fragment, contentView);
        bindListeners(fragment, contentView);
    }

    private void bindViewPager(BaseViewPagerFragment fragment, View contentView) {
        // The protected field can be written directly because the binder is in the same package.
        fragment.viewPager = (ViewPager) contentView.findViewById(R.id.layout_viewpager);
    }

    private void bindTabs(BaseViewPagerFragment fragment, View contentView) {

    }

    private void bindListeners(BaseViewPagerFragment fragment, View contentView) {

    }

}
