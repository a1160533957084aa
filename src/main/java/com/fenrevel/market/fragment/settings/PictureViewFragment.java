/*
 * Shows pictures full screen. It fills a PictureAdapter from data's picture list and shows it in a
 * PictureViewPager, starting at data's index. For landscape data, an OrientationHelper sets the
 * activity's requested orientation as the device turns; the helper is enabled in onCreate and
 * disabled in onDestroy. Pausing the fragment finishes the activity, so the viewer does not stay
 * behind after leaving the foreground.
 */
package com.fenrevel.market.fragment.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.picture.PictureAdapter;
import com.fenrevel.market.fragment.base.BaseFragment;
import com.fenrevel.market.model.settings.PictureBean;
import com.fenrevel.market.ui.listener.PictureViewListener;
import com.fenrevel.market.utils.manager.OrientationHelper;
import com.fenrevel.market.widget.pager.PictureViewPager;

public class PictureViewFragment extends BaseFragment<PictureBean> implements PictureViewListener {

    @BindView(R.id.o3)
    protected PictureViewPager mViewPager = null;
    protected PictureAdapter adapter = new PictureAdapter();

    protected OrientationHelper orientationLock = null;

    @Override
    protected String getName() {
        return "PictureViewFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // data must already be set when onCreate runs, because the adapter is filled here before
        // any view exists.
        adapter.setPictures(data.getPictures());
        adapter.setLandscape(data.isLandscape());
        if (data.isLandscape()) {
            // Created only for landscape data, which is why onDestroy checks it for null.
            orientationLock = new OrientationHelper(activity);
            orientationLock.setListener(new OrientationHelper.OrientationListener() {
                @Override
                public void onOrientationChanged(int screenOrientation) {
                    activity.setRequestedOrientation(screenOrientation);
                }
            });
            orientationLock.enable();
        }
    }

    @Override
    protected int getContentPadding() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd;
    }

    @Override
    protected void onViewCreated(LayoutInflater inflater, View view) {
        super.onViewCreated(inflater, view);

        mViewPager.setBackgroundResource(R.color.as);
        mViewPager.setAdapter(adapter);
        // Uses the picture count as the limit, so every page stays alive off screen; with 8
        // pictures, pages up to 8 away from the current one are kept.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
    }

    @Override
    protected void restorePageIndex() {
        super.restorePageIndex();
        // Moves to the picture chosen by data after the base class has restored its own index.
        mViewPager.setCurrentItem(data.getIndex());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setCurrentItem(int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Any route that pauses this fragment also closes its activity.
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orientationLock != null) {
            orientationLock.disable();
        }
    }

    @Override
    public void onRetry() {

    }

}
