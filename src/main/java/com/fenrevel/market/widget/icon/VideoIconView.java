/*
 * Ratio-sized image view that can overlay a play icon, centered at its intrinsic size. onLayout
 * computes the icon bounds from the view size, and onDraw paints the icon over the image while
 * showPlay is set.
 */
package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;

public class VideoIconView extends RatioImageView {
    private Drawable mDrawable = getResources().getDrawable(R.drawable.icon_video_play_big);
    private boolean showPlay;

    public VideoIconView(Context context) {
        super(context);
    }

    public VideoIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowPlay(boolean showPlay) {
        // This does not invalidate, so the change shows on the next redraw.
        this.showPlay = showPlay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(showPlay) {
            mDrawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centers the icon; a 300x200 view with a 60x60 icon gives bounds from 120,70 to 180,130.
        int left1 = (getWidth() - mDrawable.getIntrinsicWidth()) / 2;
        int top1 = (getHeight() - mDrawable.getIntrinsicHeight()) / 2;
        int right1 = left1 + mDrawable.getIntrinsicWidth();
        int bottom1= top1 + mDrawable.getIntrinsicHeight();
        mDrawable.setBounds(left1, top1, right1, bottom1);
    }
}
