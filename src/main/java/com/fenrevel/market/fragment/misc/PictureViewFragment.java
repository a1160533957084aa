/*
 * A full-screen picture viewer. onCreate fills a PictureViewAdapter with the presenter's pictures;
 * when presenter.isFlag is true, the pictures are zoomable and the activity follows the device's
 * orientation. initViews attaches the adapter to the pager, and lazyLoad then jumps to
 * presenter.getIndex. The activity finishes as soon as the fragment pauses, and the orientation
 * listener is disabled in onDestroy. The page callbacks are no-ops.
 */
package com.fenrevel.market.fragment.misc;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.viewpager.PictureViewAdapter;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.helper2.ScreenOrientationListener;
import com.fenrevel.market.contract.settings.PhotoBaseView;
import com.fenrevel.market.widget.pager.PictureViewPager;

import ken.android.view.FindView;

public class PictureViewFragment
        extends BaseToolbarFragment<com.fenrevel.market.picture.PictureViewFragment>
        implements PhotoBaseView {

    @FindView(R.id.layout_viewpager_picture)
    protected PictureViewPager viewPager = null;

    protected PictureViewAdapter adapter = new PictureViewAdapter();
    protected ScreenOrientationListener orientationListener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before initViews, so the adapter already holds its items when the pager
        // receives it.
        adapter.setActivity(activity);
        adapter.setItems(presenter.getPictures());
        adapter.setZoomable(presenter.isFlag());

        if (presenter.isFlag()) {
            // 转动方向
            orientationListener = new ScreenOrientationListener(activity);
            orientationListener
                    .setCallback(new ScreenOrientationListener.OrientationCallback() {
                        @Override
                        public void onOrientation(int orientation) {
                            try {
                                // Any exception from setRequestedOrientation is swallowed, so the
                                // viewer keeps its current orientation.
                                activity.setRequestedOrientation(orientation);
                            } catch (Exception ex) {
                                // No-op
                            }
                        }
                    });
            orientationListener.enable();
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        viewPager.setBackgroundResource(R.color.color_transparent_deep);
        viewPager.setAdapter(adapter);
        // Setting the offscreen limit to the item count keeps every page alive, so swiping never
        // reloads a picture.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The start page is selected here, once the pager and adapter are in place.
        viewPager.setCurrentItem(presenter.getIndex());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause, such as leaving the app or opening another screen, closes the viewer.
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Non-null only when isFlag was true in onCreate.
        if (null != orientationListener) {
            orientationListener.disable();
        }
    }

    @Override
    public void setCurrentItem(int position) {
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
    protected String getName() {
        return "PictureViewFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.layout_viewpager_picture);
    }
}
