/*
 * Serves a caller-supplied list of fragments as ViewPager pages, treating every page as changed on
 * each refresh.
 */
package com.fenrevel.market.adapter.viewpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentPageAdapter extends FragmentPagerAdapter {

    /**
     * Null until setFragments is called; getCount, getItem and getItemId all need it set first.
     */
    private List<? extends Fragment> mFragments;

    public FragmentPageAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<? extends Fragment> fragments) {
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The fragment's hash code is the id FragmentPagerAdapter uses to find an existing
        // fragment, so a fragment object keeps its id when the list is reordered.
        return mFragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // Any exception raised while the superclass commits its pending fragment transaction is
        // printed and swallowed.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
