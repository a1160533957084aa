/*
 * Backs a full-screen picture viewer: each page is an aspect-fitting image view that loads one
 * item's image and closes the screen on tap. setItems copies the beans, setZoomable picks the fit
 * mode that new pages get, and setActivity supplies a fallback for closing.
 */
package com.fenrevel.market.adapter.viewpager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.transition.Transition;
import com.fenrevel.market.bean.settings.PictureViewItemBean;
import com.fenrevel.market.ui.target.DrawableTarget;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.widget.icon.AspectFitImageView;

import java.util.ArrayList;
import java.util.List;

/*********************************************************
 ** @desc 图片浏览
 *********************************************************/
public class PictureViewAdapter extends PagerAdapter {

    /**
     * Read only in instantiateItem, so changing it affects only pages built afterwards.
     */
    protected boolean zoomable = false;

    /**
     * Used only when finishing through the view's context throws.
     */
    protected Activity activity;
    protected List<PictureViewItemBean> items = new ArrayList<>();

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    /**
     * Copies into the adapter's own list; the pager still needs notifyDataSetChanged to show the
     * change.
     */
    public void setItems(List<PictureViewItemBean> data) {
        this.items.clear();
        this.items.addAll(data);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PictureViewItemBean bean = items.get(position);

        final AspectFitImageView imageView = new AspectFitImageView(container.getContext());
        imageView.setFitMode(zoomable);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First closes the screen through the view's context; if that throws, it falls
                // back to the stored activity, and any failure there, including a null activity,
                // is ignored.
                try {
                    ViewUtils.finishActivity(v.getContext());
                } catch (Exception e) {
                    try {
                        activity.finish();
                    } catch (Exception e2) {
                    }
                }
            }
        });
        // Pages fill the pager in both directions (-1 is MATCH_PARENT).
        container.addView(imageView, new ViewGroup.LayoutParams(-1, -1));

        // The drawable is set in the target callback rather than through setImageView, so the
        // image appears only once loading finishes.
        new ImageLoader.RequestBuilder()
                .setContext(ViewUtils.unwrapActivity(container.getContext()))
                .setModel(bean.icon)
                .setPlaceholderColor()
                .setTarget(new DrawableTarget() {
                    @Override
                    public void onImageReady(Drawable drawable, Transition transition) {
                        super.onImageReady(drawable, transition);
                        imageView.setImageDrawable(drawable);
                    }
                })
                .start3();

        return imageView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int count = items.size();

        // Always POSITION_NONE because a size is never negative, so all pages are recreated on
        // notifyDataSetChanged.
        return count >= 0 ? POSITION_NONE : POSITION_UNCHANGED;
    }

    public void setZoomable(boolean b) {
        this.zoomable = b;
    }
}
