/*
 * Sizes its own height from its width: the content height becomes the content width times 182/333,
 * plus the vertical padding, and is forced to that exact value whatever height the parent offers.
 */
package com.fenrevel.market.widget.game.speed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GameSpeedRecommendLayout extends FrameLayout {

    public GameSpeedRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        // Integer arithmetic. Example: a width of 700 with 17 px of horizontal padding on each
        // side gives maxWidth 666 and a content height of 364, before the top and bottom padding
        // are added.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth * 182 / 333 + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
