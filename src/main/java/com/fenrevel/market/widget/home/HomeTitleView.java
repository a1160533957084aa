/*
 * Paints only the first text line's layout, pinned so that line ends at the bottom padding edge,
 * plus a right arrow at the right padding edge, vertically centred on that line.
 */
package com.fenrevel.market.widget.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class HomeTitleView extends TextView {

    private Drawable mDrawable = getResources().getDrawable(R.drawable.icon_arrow_right_black);

    public HomeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            canvas.save();
            canvas.translate(getPaddingLeft(), getHeight() - getPaddingBottom() - (getLayout().getLineBottom(0) - getLayout().getLineTop(0)));
            getLayout().draw(canvas);
            canvas.restore();
            // 绘制箭头
            canvas.save();
            int left = getWidth() - getPaddingRight() - mDrawable.getIntrinsicWidth();
            // The arrow's top is the line's top plus half the leftover height. For example, a 40px
            // line and a 20px arrow put the arrow from 30px to 10px above the bottom padding edge.
            int top = getHeight() - getPaddingBottom() - (getLayout().getLineBottom(0) - getLayout().getLineTop(0) - mDrawable.getIntrinsicHeight()) / 2 - mDrawable.getIntrinsicHeight();
            int right = left + mDrawable.getIntrinsicWidth();
            int bottom = top + mDrawable.getIntrinsicHeight();
            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
        }
    }
}
