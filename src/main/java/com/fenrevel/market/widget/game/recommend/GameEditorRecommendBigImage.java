/*
 * Shows an image at a fixed 334:191 aspect ratio and, once setShowPlayIcon(true) is called, draws
 * a play icon centred over it. The inherited ratio fields set in the constructor drive
 * getRealHeight, and onDraw paints the icon after the superclass so it lands on top of the image.
 */
package com.fenrevel.market.widget.game.recommend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.icon.RoundedCornersIconView;

/**
 * 编辑推荐大图, 居中绘制视频播放图标
 */
public class GameEditorRecommendBigImage extends RoundedCornersIconView {

    public GameEditorRecommendBigImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRatio_x = 334;
        mRatio_y = 191;
    }

    @Override
    public int getRealHeight(int width) {
        // Scales only the content width by the ratio and adds the vertical padding back, with
        // integer division truncating. E.g. width 688 with 10 px side padding: 668 * 191 / 334 =
        // 382, plus top and bottom padding.
        return (width - getPaddingLeft() - getPaddingRight()) * mRatio_y / mRatio_x
                + getPaddingTop() + getPaddingBottom();
    }

    private Drawable playIconDrawable;

    private boolean showPlayIcon;

    public void setShowPlayIcon(boolean showPlayIcon) {
        this.showPlayIcon = showPlayIcon;
        if (this.playIconDrawable == null) {
            this.playIconDrawable = getResources().getDrawable(R.drawable.icon_video_play_big);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.showPlayIcon && this.playIconDrawable != null) {
            int x = (getWidth() - this.playIconDrawable.getIntrinsicWidth()) / 2;
            int y = (getHeight() - this.playIconDrawable.getIntrinsicHeight()) / 2;
            int xAdd = x + this.playIconDrawable.getIntrinsicWidth();
            int yAdd = y + this.playIconDrawable.getIntrinsicHeight();
            this.playIconDrawable.setBounds(x, y, xAdd, yAdd);
            this.playIconDrawable.draw(canvas);
        }
    }
}
