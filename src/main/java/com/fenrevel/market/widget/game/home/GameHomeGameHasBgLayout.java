/*
 * A LinearLayout that paints an optional background and a fixed dark top-to-bottom shade under its
 * children, both in a rectangle inset 18dp from the top and bottom. setBackgroundDrawable only
 * stores the drawable, so this draw path is where it gets painted.
 */
package com.fenrevel.market.widget.game.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gamebox.shiba.R;

import com.fenrevel.market.util.DensityHelper;

public class GameHomeGameHasBgLayout extends LinearLayout {
    private Drawable backgroundDrawable;
    private Drawable shadowDrawable;

    private Rect mRect = new Rect(
            0, DensityHelper.getInstance().dpToPx(18f),
            0, 0);

    public GameHomeGameHasBgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, a ViewGroup with no background may skip draw() and go straight to its
        // children.
        setWillNotDraw(false);

        shadowDrawable = getResources().getDrawable(R.drawable.shape_shader_black_top_2_bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        // 画背景
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(mRect);
            backgroundDrawable.draw(canvas);
        }

        shadowDrawable.setBounds(mRect);
        shadowDrawable.draw(canvas);

        super.draw(canvas);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        backgroundDrawable = background;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        mRect.right = getWidth();
        // Bottom mirrors the top inset: with height 300 and an 18dp top of 54px, the rect spans 54
        // to 246.
        mRect.bottom = getHeight() - mRect.top;
    }
}
