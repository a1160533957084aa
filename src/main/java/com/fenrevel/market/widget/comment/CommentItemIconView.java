/*
 * TextView that draws a centred icon and, when the count is positive, a count badge drawn over its
 * right half. onDraw does not call the superclass, so any TextView text is never painted. setCount
 * rebuilds the badge and redraws, and setDrawable only stores the icon for the next draw.
 */
package com.fenrevel.market.widget.comment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;

import util.BadgeBuilder;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.text2.TextLayoutBuilder;

/**
 * 带有评论数及icon的View
 */

public class CommentItemIconView extends TextView {

    private Drawable mDrawable;
    private Drawable countDrawable;
    /**
     * The badge box is fixed at 19 by 9 dp, converted once in the constructor.
     */
    private int width;
    private int height;


    public CommentItemIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        width = DensityHelper.getInstance().dpToPx(19.0F);
        height=DensityHelper.getInstance().dpToPx(9.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawable != null) {
            // Copies the view's state into the drawable so selector drawables, such as the praise
            // selector, show pressed or selected state.
            mDrawable.setState(getDrawableState());
            // Centres the icon at its intrinsic size. For example, a 24-pixel icon in a 60-pixel
            // view gets left = (60 - 24) / 2 = 18.
            int left = (getWidth() - mDrawable.getIntrinsicWidth()) / 2;
            int top = (getHeight() - mDrawable.getIntrinsicHeight()) / 2;
            int right = left + mDrawable.getIntrinsicWidth();
            int bottom = top + mDrawable.getIntrinsicHeight();
            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(canvas);
        }
        if (countDrawable != null) {
            // The badge starts at the horizontal centre and 6 dp from the top, so it sits over the
            // icon's upper right.
            int left = getWidth() / 2;
            int top =  DensityHelper.getInstance().dpToPx(6.0F);
            int right = left + countDrawable.getIntrinsicWidth();
            int bottom = top + countDrawable.getIntrinsicHeight();
            countDrawable.setBounds(left, top, right, bottom);
            countDrawable.draw(canvas);
        }
    }

    /**
     * Does not invalidate. Callers in this document set it in onFinishInflate, before the first
     * draw.
     */
    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public void setCount(int count) {
        // A count of 0 or less removes the badge. A positive count is drawn as white centred text
        // in the fixed-size badge background.
        if (count > 0) {
            countDrawable = new BadgeBuilder()
                    .setTextLayout(new TextLayoutBuilder()
                            .text(String.valueOf(count))
                            .setTextColor(Color.WHITE)
                            .setTextSize(DensityHelper.getInstance().dpToPx(9.0F))
                            .setWidth(BoxApplication.sApplication.widthPixels)
                            .build())
                    .setCenterText(true)
                    .setHorizontalPadding(15)
                    .setBackground(BoxApplication.sApplication.getResources().getDrawable(R.drawable.shape_home_update_flag))
                    .setWidth(width)
                    .setHeight(height);
        } else {
            countDrawable = null;
        }

        invalidate();
    }


}
