/*
 * A rounded video cover with 6dp corners. It fills the inherited mPath in black under the image
 * and draws a mask drawable over the top 56dp. The mask's bounds are set in onLayout from the
 * current width, so the mask is sized only after layout.
 */
package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.icon.RoundedCornersIconView;

import com.fenrevel.market.util.DensityHelper;

public class VideoListCoverView extends RoundedCornersIconView {


    private Drawable maskDrawable;
    private Paint mPaint;

    public VideoListCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = DensityHelper.getInstance().dpToPx(6);
        mCornerFlags = 15;

        maskDrawable = getResources().getDrawable(R.drawable.shape_video_list_item_cover_mask);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
    }

    @Override
    public void drawUnderlay(Canvas canvas) {
        // Fills the inherited mPath in black, so black shows inside that path wherever the image
        // is transparent or absent.
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        maskDrawable.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = getWidth();
        int maskHeight = DensityHelper.getInstance().dpToPx(56);
        // The mask height is fixed at 56dp, whatever the view's height.
        maskDrawable.setBounds(0, 0, width, maskHeight);
    }

}
