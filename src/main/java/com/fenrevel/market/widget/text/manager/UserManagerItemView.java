/*
 * Compound text view that draws an extra single line of gray 12 dp text, set by setSequence, near
 * its right edge. The line ends 5 dp before the right drawable and is centered vertically. The
 * text layout is built lazily in onDraw and cached, and setSequence and size changes drop it. When
 * drawables are replaced with a null right one, the right drawable already set is kept.
 */
package com.fenrevel.market.widget.text.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.text2.TextLayoutBuilder;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.widget.text.compound.BaseCompoundTextView;

public class UserManagerItemView extends BaseCompoundTextView {

    /**
     * Top offset that centers the first line vertically. It is computed only when textLayout is
     * rebuilt, so the two always match.
     */
    private float textOffsetY = 0f;
    private Layout textLayout = null;
    private CharSequence mSequence = null;

    public UserManagerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSequence(CharSequence sequence) {
        mSequence = sequence;
        textLayout = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        textLayout = null;
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        if (right == null) {
            // Index 2 of getCompoundDrawables is the right slot. A null right argument keeps the
            // current right drawable, so this overload never clears an existing one.
            right = getCompoundDrawables()[2];
        }
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null or empty text draws nothing and builds no layout.
        if (!TextUtils.isEmpty(mSequence)) {
            canvas.save();
            // The layout is cached and rebuilt at the next draw after the sequence or the view
            // size changes.
            if (textLayout == null) {
                textLayout = new TextLayoutBuilder()
                        .text(mSequence)
                        .setTextColor(getResources().getColor(R.color.color_text_gray))
                        .setTextSize(DensityHelper.getInstance().dpToPx(12.0F))
                        .setWidth(getWidth())
                        .build();
                // This is integer math before it is stored as a float. Height 49 with a 16-pixel
                // first line gives (49 - 16) / 2 = 16.
                textOffsetY = (getHeight() - (textLayout.getLineBottom(0) - textLayout.getLineTop(0))) / 2;
            }
            // The compound right padding already includes the drawable padding. Adding the
            // drawable padding back puts the anchor at the right drawable's left edge. Subtracting
            // 5 dp and the first line's width then makes the line end 5 dp before that edge. Only
            // the first line's width is used.
            canvas.translate(getWidth() - getCompoundPaddingRight() + getCompoundDrawablePadding() - DensityHelper.getInstance().dpToPx(5.0F) - textLayout.getLineWidth(0), textOffsetY);
            textLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected int getDrawableWidth() {
        return 26;
    }

    @Override
    protected int getDrawableHeight() {
        return 26;
    }
}
