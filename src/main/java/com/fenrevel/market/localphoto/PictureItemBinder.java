/*
 * Looks up the thumbnail icon in an inflated photo-cell view and assigns it to the holder's icon
 * field when constructed.
 */
package com.fenrevel.market.localphoto;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.icon.PictureLocalIcon;

/*********************************************************
 ** @desc 绑定视图元素到viewHolder中
 *********************************************************/
public class PictureItemBinder {

    public PictureItemBinder(LocalPhotoAdapter.PictureItemHolder holder, View view) {
        bindIcon(holder, view);
        bindBadge(holder, view);
        bindFooter(holder, view);
    }

    private void bindIcon(LocalPhotoAdapter.PictureItemHolder holder, View view) {
        // Uses the same view id that LocalPhotoAdapter's @FindView annotation names for the icon
        // field.
        holder.icon = (PictureLocalIcon) view.findViewById(R.id.fragment_local_picture_item);
    }

    private void bindBadge(LocalPhotoAdapter.PictureItemHolder holder, View view) {
    }

    private void bindFooter(LocalPhotoAdapter.PictureItemHolder holder, View view) {
    }
}
