/*
 * Assigns PictureViewFragment's viewPager field from the inflated view; the other two steps bind
 * nothing. The field also carries a FindView annotation for the same id.
 */
package com.fenrevel.market.fragment.misc;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.pager.PictureViewPager;

public class PictureViewBinder {

    public PictureViewBinder(PictureViewFragment fragment, View view) {
        bindViews(fragment, view);
        bindNothing(fragment, view);
        bindExtra(fragment, view);
    }

    private void bindViews(PictureViewFragment fragment, View view) {
        fragment.viewPager = (PictureViewPager) view.findViewById(R.id.layout_viewpager_picture);
    }

    private void bindNothing(PictureViewFragment fragment, View view) {
    }

    private void bindExtra(PictureViewFragment fragment, View view) {
    }
}
