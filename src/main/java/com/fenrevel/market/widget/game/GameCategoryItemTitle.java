/*
 * Draws centred text with two rounded bars beside it, one on each side of the measured text.
 * onLayout fixes the bars' vertical position once per layout. onDraw derives their horizontal
 * positions from the current text width on every draw, and both bars share one RectF.
 */
package com.fenrevel.market.widget.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;

public class GameCategoryItemTitle extends AppCompatTextView {

    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF indicatorRect = new RectF();
    float mPadding = 0f, indicatorWidth = 0f, indicatorHeight = 0f;

    public GameCategoryItemTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(getResources().getColor(R.color.color_yellow));
        mPadding = DensityHelper.getInstance().dpToPx(4f);
        indicatorWidth = DensityHelper.getInstance().dpToPx(17f);
        indicatorHeight = DensityHelper.getInstance().dpToPx(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        // The left bar ends mPadding before the text's left edge, on the assumption that the text
        // is centred. For example, width 200, text width 60, padding 4 and bar width 17 give left
        // = 70 - 4 - 17 = 49.
        float left = ((float) getWidth() - getPaint().measureText(getText().toString())) / 2f - mPadding - indicatorWidth;
        indicatorRect.left = left;
        indicatorRect.right = indicatorRect.left + indicatorWidth;
        // The corner radius equals the bar height, so both ends come out fully rounded.
        canvas.drawRoundRect(
                indicatorRect, indicatorRect.height(), indicatorRect.height(), mPaint
        );

        // The right bar starts mPadding after the text's right edge. The same example gives (200 +
        // 60) / 2 + 4 = 134.
        float right = ((float) getWidth() + getPaint().measureText(getText().toString())) / 2f + mPadding;
        indicatorRect.left = right;
        indicatorRect.right = indicatorRect.left + indicatorWidth;
        canvas.drawRoundRect(
                indicatorRect, indicatorRect.height(), indicatorRect.height(), mPaint
        );

        canvas.restore();

        // Text is drawn after the bars, so the glyphs stay on top where they overlap.
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Centres the bar in the content area between top and bottom padding. For example, height
        // 40, padding 4 and 4, and bar height 4 give top = (40 - 8 - 4) / 2 + 4 = 18.
        indicatorRect.top = ((float) getHeight() - (float) getPaddingTop() - (float) getPaddingBottom() - indicatorHeight) / 2f + getPaddingTop();
        indicatorRect.bottom = indicatorRect.top + indicatorHeight;
    }
}
