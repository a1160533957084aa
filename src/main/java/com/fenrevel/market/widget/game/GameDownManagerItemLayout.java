/*
 * A list-row ConstraintLayout that can draw a full-width divider in its bottom padding area.
 * onLayout sets the divider's bounds, and onDraw paints it only after setShowDivider(true).
 */
package com.fenrevel.market.widget.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gamebox.shiba.R;

public class GameDownManagerItemLayout extends ConstraintLayout {

    protected Drawable dividerDrawable;
    protected boolean showDivider;

    public GameDownManagerItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerDrawable = getResources().getDrawable(R.drawable.shape_line_padding);
    }

    /**
     * Does not invalidate, so call it before the row draws.
     */
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showDivider) {
            canvas.save();
            dividerDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The divider covers the strip from the content bottom to the view bottom, so its height
        // equals the bottom padding. For example, height 80 with bottom padding 1 spans 79 to 80.
        int left1 = 0,
                top1 = getHeight() - getPaddingBottom(),
                right1 = getWidth(),
                bottom1 = getHeight();

        dividerDrawable.setBounds(left1, top1, right1, bottom1);
    }
}
