/*
 * Item container that, once inflated, sets its own left and right margins so that the visible edge
 * of its background sits 13dp from its neighbours.
 */
package com.fenrevel.market.widget.video.item;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.fenrevel.market.widget.custom.CustomConstraintLayout;

import com.fenrevel.market.util.DensityHelper;

public class UserVideoItemLayout extends CustomConstraintLayout {

    public UserVideoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Function: 根据背景的padding修正左右margin
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        Rect padding = new Rect();

        // A background must be set in the layout, or this call throws.
        getBackground().getPadding(padding);

        final int margin = DensityHelper.getInstance().dpToPx(13f);

        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        // The background's own padding is subtracted from the 13dp. For example, 39px minus 6px of
        // left padding gives a 33px left margin.
        lp.leftMargin = margin - padding.left;
        lp.rightMargin = margin - padding.right;
    }

}
