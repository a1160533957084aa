/*
 * Pages through a caller-built list of views, adding each one to the pager when needed and
 * removing it when it leaves.
 */
package com.fenrevel.market.adapter.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPageAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    public void setViews(List<View> views) {
        // Keeps the caller's list itself, not a copy, so the caller's later edits show up here.
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removal is required: a view that already has a parent cannot be added again, so the same
        // instance could not come back when swiped to again.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);

        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int count = views.size();

        // A size is never negative, so every page is reported as changed and rebuilt on
        // notifyDataSetChanged.
        return count >= 0 ? POSITION_NONE : POSITION_UNCHANGED;
    }
}
