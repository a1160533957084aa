/*
 * A rounded-corner icon whose mask is a dark bottom-to-top shade anchored to its bottom edge.
 */
package com.fenrevel.market.widget.game.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.icon.RoundedCornersIconView;

import com.fenrevel.market.util.DensityHelper;

/**
 * 带阴影遮罩的图片控件
 */

public class GameHomeImageBigIcon extends RoundedCornersIconView {

    private Drawable shadowDrawable;

    public GameHomeImageBigIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowDrawable = getResources().getDrawable(R.drawable.shape_shader_black_bottom_2_top);
    }

    @Override
    public void drawMask(Canvas canvas) {
        shadowDrawable.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shade is 97dp scaled by 333/182, in integer pixels; at 3x density, 291 × 333 / 182
        // gives 532, so it covers the bottom 532px.
        shadowDrawable.setBounds(0, getHeight() - DensityHelper.getInstance().dpToPx(97f) * 333 / 182, getWidth(), getHeight());
    }

}
