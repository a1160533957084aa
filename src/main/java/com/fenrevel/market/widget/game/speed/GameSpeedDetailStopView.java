/*
 * TextView that positions its left compound drawable so the drawable and the first text line are
 * centred together, and draws nothing when it has no left drawable or no text layout.
 */
package com.fenrevel.market.widget.game.speed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class GameSpeedDetailStopView extends AppCompatTextView {

    public GameSpeedDetailStopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 0 is the left drawable; without it the early return skips super.onDraw, so even
        // the text is not drawn.
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable == null) {
            return;
        }
        if (getLayout() == null || getLayout().getLineCount() <= 0) {
            return;
        }
        canvas.save();
        float width = getLayout().getLineWidth(0);
        // The drawable is pinned to the view's top edge rather than centred vertically.
        float top = 0;
        // Center the left drawable together with the first line of text
        float left = (getWidth() - width - drawable.getIntrinsicWidth() - getCompoundDrawablePadding()) / 2f;
        left = (int) left;

        int right = (int) (left + drawable.getIntrinsicWidth());
        int bottom = (int) (top + drawable.getIntrinsicHeight());
        drawable.setBounds((int) left, (int) top, right, bottom);
        super.onDraw(canvas);
        canvas.restore();
    }
}
