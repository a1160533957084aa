/*
 * Draws a scrolling notice line on top of a background shape, with a flag icon at its left. The
 * constructor loads both drawables and reserves left padding for the flag. onLayout sets their
 * bounds, and onDraw paints them before the text so they sit underneath it.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;

public class NoticeView extends MarqueeTextView {
    private Drawable backgroundDrawable;
    private Drawable flagDrawable;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundDrawable = getResources().getDrawable(R.drawable.shape_welfare_notice_bg);
        flagDrawable = getResources().getDrawable(R.drawable.icon_welfare_notice_flag);

        // Left padding is the flag's intrinsic width plus the 4dp flag inset used in onLayout plus
        // a 13dp gap. For example, a 20px flag at density 2 gives 20 + 8 + 26 = 54px, so the text
        // starts to the right of the flag.
        setPadding(flagDrawable.getIntrinsicWidth() + DensityHelper.getInstance().dpToPx(4.0F) + DensityHelper.getInstance().dpToPx(13.0F), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // These are drawn before super.onDraw so the background and flag stay under the marquee
        // text.
        backgroundDrawable.draw(canvas);
        flagDrawable.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int offsetTop = getPaddingTop();
        int width = getWidth();
        int height = getHeight();
        // The background starts below the top padding instead of at 0.
        backgroundDrawable.setBounds(0, offsetTop, width, height);

        int bitLeft = DensityHelper.getInstance().dpToPx(4.0F);
        int bitOffsetTop = DensityHelper.getInstance().dpToPx(6.0F);
        int bitHeight = getHeight() - bitOffsetTop;
        // Keeps the flag's aspect ratio at the reduced height, using integer division. For
        // example, a height of 52 with a 12px offset gives bitHeight 40, and an intrinsic 30x40
        // flag gives width 30 * 40 / 40 = 30.
        int bitWidth = flagDrawable.getIntrinsicWidth() * bitHeight / flagDrawable.getIntrinsicHeight();

        flagDrawable.setBounds(bitLeft, bitOffsetTop, bitLeft + bitWidth, getHeight());

    }
}
