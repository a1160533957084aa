/*
 * Drives a photo-picker grid where position 0 is a camera tile and every later position is a local
 * photo. The view type picks both the layout and the holder. Photo holders load a square
 * thumbnail, mark the photo selected when its path is in selectedPaths, and show its 1-based pick
 * order; both holders register clicks through bindClickListener.
 */
package com.fenrevel.market.localphoto;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.settings.LocalPhotoBean;
import com.fenrevel.market.ui.target.IndexedTarget;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.widget.icon.PictureLocalIcon;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import java.util.List;

import ken.android.view.FindView;

public class LocalPhotoAdapter extends BaseRecyclerAdapter<LocalPhotoBean> {
    /**
     * Paths picked so far, in pick order; must be set before any photo is bound because indexOf is
     * called on it.
     */
    private List<String> selectedPaths;

    public LocalPhotoAdapter setSelectedPaths(List<String> p) {
        this.selectedPaths = p;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first cell is the camera tile; it still receives its bean from the data list.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        if (viewType == 0) {
            return R.layout.fragment_local_picture_camera;
        } else {
            return R.layout.fragment_local_picture_item;
        }
    }

    @Override
    public BaseViewHolder<LocalPhotoBean> createItemHolder(View itemView, int viewType) {
        if (viewType == 0) {
            return new CameraHolder(itemView, this);
        } else {
            return new PictureItemHolder(itemView, this);
        }
    }

    public class PictureItemHolder extends BaseViewHolder<LocalPhotoBean> {

        @FindView(R.id.fragment_local_picture_item)
        PictureLocalIcon icon;

        public PictureItemHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bindData(LocalPhotoBean localPhotoBean, int position) {
            bindPhoto(localPhotoBean, position);
        }

        public void bindPhoto(final LocalPhotoBean localPhotoBean, final int position) {
            super.bindData(localPhotoBean, position);

            // Clears the recycled icon to the background color so the previous photo does not show
            // while the new one loads.
            icon.setImageResource(R.color.color_bg);
            final int index = selectedPaths.indexOf(localPhotoBean.filePath);
            // Records which path this icon now shows; the load callback compares its label against
            // this tag.
            icon.setTag(localPhotoBean.filePath);
            new ImageLoader.RequestBuilder()
                    .setContext(getContext())
                    .setModel(localPhotoBean.filePath)
                    .setPlaceholderColor()
                    .setSquareSize(BoxApplication.instance.widthPixels / 3)
                    .setTarget(new IndexedTarget() {
                        @Override
                        public void onIndexedImage(int index, String label, Drawable bitmapDrawable) {
                            // A recycled holder may be rebound to another photo before this load
                            // ends, so the image is applied only if the label still matches the
                            // current tag, ignoring case, or if no tag is set.
                            if (null == icon.getTag()) {
                                icon.setImageDrawable(bitmapDrawable);
                            } else {
                                if (label.equalsIgnoreCase(icon.getTag().toString())) {
                                    icon.setImageDrawable(bitmapDrawable);
                                }
                            }
                        }
                    }.setLabel(localPhotoBean.filePath).setIndex(position))
                    .start3();
            // Pick order is shown 1-based: the first selected path, index 0, displays 1.
            if (index >= 0) {
                icon.setPosition(index + 1);
            }
            // Selected state follows membership in selectedPaths only; an absent path gives -1 and
            // unselected.
            icon.setSelected(index >= 0);

            bindClickListener(localPhotoBean);
        }

    }

    public class CameraHolder extends BaseViewHolder<LocalPhotoBean> {

        public CameraHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bindData(LocalPhotoBean localPhotoBean, int position) {
            bindPhoto(localPhotoBean, position);
        }

        public void bindPhoto(final LocalPhotoBean localPhotoBean, final int position) {
            super.bindData(localPhotoBean, position);

            // The camera tile loads no image; it only gets the click binding.
            bindClickListener(localPhotoBean);
        }
    }
}
