/*
 * Measures and draws its text through a cached layout of at most three lines, with an end ellipsis
 * and 5 dp extra line spacing, instead of TextView's own drawing. onMeasure builds the layout when
 * none is cached, and onDraw draws that layout whenever it exists. setText drops the cache when
 * the text is empty or differs from the current text, so the next measure builds a fresh layout.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.text2.TextLayoutBuilder;

/**
 * 描述: 缓存文本布局并直接绘制点评内容
 */
public class GameHomePraiseItemContentView extends TextView {
    /**
     * Null means the next onMeasure builds a new layout.
     */
    private Layout cachedLayout;

    public GameHomePraiseItemContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // Setting the same text again keeps the cache; empty text always clears it.
        if (TextUtils.isEmpty(text) ||
                (!getText().toString().equals(text.toString()) && cachedLayout != null)) {

            cachedLayout = null;
        }

        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cachedLayout != null) {
            canvas.save();
            // Only the top padding offsets the drawn layout.
            canvas.translate(0, getPaddingTop());
            cachedLayout.draw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestWidth = MeasureSpec.getSize(widthMeasureSpec);

        // The width comes from the spec size whatever its mode. A cached layout keeps its first
        // width until the text changes.
        if (cachedLayout == null) {
            cachedLayout = new TextLayoutBuilder()
                    .setWidth(suggestWidth)
                    .text(getText().toString())
                    .setTextSize(getTextSize())
                    .setTextColor(getTextColors().getDefaultColor())
                    .setMaxLines(3)
                    .setEllipsizeEnd(true)
                    .setLineSpacingExtra(DensityHelper.getInstance().dpToPx(5))
                    .build();
        }
        // Height is forced to exactly the layout height plus the top padding, so the bottom
        // padding is not counted.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cachedLayout.getHeight() + getPaddingTop(), MeasureSpec.EXACTLY));
    }
}
