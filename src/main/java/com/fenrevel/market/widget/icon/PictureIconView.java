/*
 * Ratio-sized image tile that overlays a delete badge in its top-right corner while the view is
 * selected. onLayout places the badge at its intrinsic size, inset by a dimension-resource
 * padding, and onDraw paints it after the image.
 */
package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;

public class PictureIconView extends RatioColorFilterImageView {
    private int mPadding;
    private Drawable deleteDrawable;

    public PictureIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPadding = context.getResources().getDimensionPixelOffset(R.dimen.common_dlg_radius);
        deleteDrawable = getResources().getDrawable(R.drawable.icon_del_blue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Selection state alone decides whether the badge shows; its bounds come from the last
        // layout pass.
        if(isSelected()) {
            deleteDrawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Right-aligned with an inset of mPadding; width 300, padding 10 and a 40-pixel badge give
        // left 250 and right 290.
        int left1 = getWidth() - mPadding - deleteDrawable.getIntrinsicWidth();
        int top1 = mPadding;
        int right1 = left1 + deleteDrawable.getIntrinsicWidth();
        int bottom1 = top1 + deleteDrawable.getIntrinsicHeight();
        deleteDrawable.setBounds(left1, top1, right1, bottom1);
    }
}
