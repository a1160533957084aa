/*
 * A search text field that shows a search icon at its start and paints a light grey line, one dp
 * high, across its bottom edge on top of the normal text drawing.
 */
package com.fenrevel.market.widget.input;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fenrevel.market.util.DensityHelper;
import common.SearchIconDrawable;

public class UserVideoEditGameSearchInput extends EditText {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UserVideoEditGameSearchInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setColor(0xffeeeeee);
        setCompoundDrawablesWithIntrinsicBounds(new SearchIconDrawable(), null, null, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base text is drawn first so the line lands over it. The rectangle adds the scroll
        // offsets because the canvas arrives already shifted by the scroll position, so the line
        // stays at the visible bottom while the text scrolls.
        super.onDraw(canvas);
        // bottom divider line, 1dp high
        canvas.drawRect(getScrollX(), getScrollY() + getHeight() - DensityHelper.getInstance().dpToPx(1), getScrollX() + getWidth(), getScrollY() + getHeight(), mPaint);
    }
}
