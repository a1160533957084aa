/*
 * Keeps the background drawable to itself and paints it only inside the padded area, so the
 * padding shows as a margin around it.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * 在 padding 范围内 绘制 背景 的 布局
 */
public class GameDetailInfoCommentLayout extends common.BackgroundDrawLayout {
    /**
     * Holds what setBackgroundDrawable receives; it has no initializer, so a drawable set while
     * the super constructor runs is kept.
     */
    private Drawable mDrawable;

    public GameDetailInfoCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 必须设置
        setWillNotDraw(false);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // Not passed to super, so View never draws it as a regular background; only drawBackground
        // uses it.
        mDrawable = drawable;
    }

    @Override
    public void drawBackground(Canvas canvas) {
        // Bounds are recomputed on every draw from the current size and padding, so a resize needs
        // no extra step.
        if (mDrawable != null) {
            // 背景 绘图
            mDrawable.setBounds(
                    getPaddingLeft(),
                    getPaddingTop(),
                    getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom()
            );
            mDrawable.draw(canvas);
        }
    }
}
