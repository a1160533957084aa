/*
 * Draws a non-negative integer as a row of digit images, centred horizontally and bottom-aligned
 * over the view's own image. setNumber turns the number into a list of digit drawables and sums
 * their widths. onLayout computes the rectangle inside the image, less the image's padding, where
 * digits may go. onDraw places the digits from that rectangle and the summed width, so onLayout
 * must have run before the digits land where intended.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.gamebox.shiba.R;

import java.util.ArrayList;
import java.util.List;

public class ArchiveWishValueView extends AppCompatImageView {

    /**
     * Indexed by digit value: entry 0 holds icon_num_0, up to entry 9 holding icon_num_9.
     */
    Drawable[] digitDrawables = null;
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Rect digitBounds = new Rect();
    /**
     * Filled by setNumber in the number's left-to-right order and read by onDraw; digitsWidth is
     * the sum of these drawables' intrinsic widths.
     */
    List<Drawable> digitList = new ArrayList<>();
    int digitsWidth = 0;
    /**
     * Scratch rect that receives the image drawable's padding in onLayout.
     */
    Rect paddingRect = new Rect();

    public ArchiveWishValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
        digitDrawables = new Drawable[]{
                getResources().getDrawable(R.drawable.icon_num_0),
                getResources().getDrawable(R.drawable.icon_num_1),
                getResources().getDrawable(R.drawable.icon_num_2),
                getResources().getDrawable(R.drawable.icon_num_3),
                getResources().getDrawable(R.drawable.icon_num_4),
                getResources().getDrawable(R.drawable.icon_num_5),
                getResources().getDrawable(R.drawable.icon_num_6),
                getResources().getDrawable(R.drawable.icon_num_7),
                getResources().getDrawable(R.drawable.icon_num_8),
                getResources().getDrawable(R.drawable.icon_num_9)
        };
    }

    /**
     * Clears the previous digits first, so each call replaces rather than appends. A negative
     * number yields a leading '-', which Integer.parseInt cannot parse, so num must be zero or
     * more.
     */
    public void setNumber(int num) {
        digitList.clear();
        digitsWidth = 0;

        String numStr = String.valueOf(num);
        for (int i = 0; i < numStr.length(); i++) {
            int digit = Integer.parseInt(String.valueOf(numStr.charAt(i)));
            Drawable drawable = digitDrawables[digit];
            digitList.add(drawable);
            digitsWidth += drawable.getIntrinsicWidth();
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // Centres the whole digit run in digitBounds. For example, with left 10, width 100 and
        // digitsWidth 60, the first digit starts at 10 + (100 - 60) / 2 = 30.
        int drawLeft = digitBounds.left + (digitBounds.width() - digitsWidth) / 2;

        for (Drawable drawable : digitList) {
            // Each digit's bottom sits on digitBounds.bottom, so digits of different heights share
            // a baseline.
            int drawTop = digitBounds.bottom - drawable.getIntrinsicHeight();
            int left = drawLeft;
            int top = drawTop;
            int right = left + drawable.getIntrinsicWidth();
            int bottom = top + drawable.getIntrinsicHeight();
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);

            drawLeft += drawable.getIntrinsicWidth();
        }

        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // An image drawable must be set before layout, because its bounds and padding are read
        // without a null check.
        Rect bounds = getDrawable().getBounds();
        getDrawable().getPadding(paddingRect);

        // Centres the drawable's bounds in the view, then shrinks them by its padding. For a
        // 200-wide view, a 120-wide drawable and left padding 8, left = 40 + 8 = 48.
        digitBounds.left = (getWidth() - bounds.width()) / 2 + paddingRect.left;
        digitBounds.top = (getHeight() - bounds.height()) / 2 + paddingRect.top;
        digitBounds.right = (getWidth() + bounds.width()) / 2 - paddingRect.right;
        digitBounds.bottom = (getHeight() + bounds.height()) / 2 - paddingRect.bottom;
    }
}
