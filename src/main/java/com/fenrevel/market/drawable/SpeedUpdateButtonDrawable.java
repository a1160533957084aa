/*
 * Draws a pill-shaped button: a rounded background in mBackgroundColor, an icon near the top-left
 * corner and a fixed label centered in the space to the icon's right. The constructor builds the
 * icon, paint and text layout once. onBoundsChange places the icon and the text, and draw paints
 * the background, then the icon, then the text.
 */
package com.fenrevel.market.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.text2.TextLayoutBuilder;
import com.fenrevel.market.util.DensityHelper;

public class SpeedUpdateButtonDrawable extends ColorDrawable {
    private Drawable mDrawable;
    private Paint mPaint;
    private RectF mBounds;
    private float mX;
    private float mY;
    private int mWidth;
    private int mHeight;
    private int mBackgroundColor;
    private Layout mTextLayout;

    public SpeedUpdateButtonDrawable() {
        mDrawable = DensityHelper.getInstance().getDrawable(R.drawable.icon_game_speed_update);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBounds = new RectF();

        mWidth = DensityHelper.getInstance().dpToPx(70);
        mHeight = DensityHelper.getInstance().dpToPx(19);
        mBackgroundColor = 0xFFDDEFFF;
        mPaint.setColor(mBackgroundColor);
        mTextLayout = new TextLayoutBuilder()
                .text("点击更新")
                .setTextColor(DensityHelper.getInstance().getColor(R.color.color_blue))
                .setWidth(BoxApplication.instance.widthPixels)
                .setTextSize(DensityHelper.getInstance().dpToPx(12))
                .build();
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Before onBoundsChange runs, the background rectangle is empty and the text sits at the
        // origin.
        canvas.drawRoundRect(mBounds, mBounds.height() / 2, mBounds.height() / 2, mPaint);
        mDrawable.draw(canvas);
        canvas.translate(mX, mY);
        mTextLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        mBounds.set(bounds);
        int padding = DensityHelper.getInstance().dpToPx(2);
        int left = padding;
        int top = padding;
        int right = left + mDrawable.getIntrinsicWidth();
        int bottom = top + mDrawable.getIntrinsicHeight();
        // The icon and the text use a local origin of 0, offset only by padding and not by
        // bounds.left or bounds.top.
        mDrawable.setBounds(left, top, right, bottom);
        mX = right + (mBounds.width()-right-padding - mTextLayout.getLineWidth(0))/2f;
        Paint p = mTextLayout.getPaint();
        // Centers the text's ascent-to-descent height: a height of 19 and a text height of 14 give
        // 2.5.
        mY = (mBounds.height() -(p.descent() -p.ascent()))/2f;
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }
}
