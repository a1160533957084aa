/*
 * A TextView that collapses to a line limit. When the collapsed text runs past that limit, it
 * covers the end of the last visible line with white and draws an ellipsis plus a right-aligned
 * expand label. The selected state serves as the expanded flag: a click flips it and switches
 * between unlimited lines and the last finite limit recorded by setMaxLines. Touches go to link
 * spans first. After that, while isExpandable is false, texts of three lines or fewer do not take
 * clicks.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.gamebox.shiba.R;
import com.fenrevel.market.text.link.LinkTouchHandler;

import com.fenrevel.market.util.DensityHelper;

/**
 * 可 展开 / 收起 的 文本, 收起时 在最后一行 末尾 绘制 ... 与 展开提示
 */
public class GameDetailInfoMoreView extends TextView {
    protected Paint mPaint;
    protected String ellipsis = "...";
    protected float ellipsisWidth, expandTextWidth;
    /**
     * 全文
     */
    private String expandText = getResources().getString(R.string.text_game_detail_introduced_expand_more);

    /**
     * Baseline of the suffix, computed on the first draw that paints it and reused afterwards.
     */
    protected float ellipsisY;

    /**
     * Last finite line limit; unlimited is set with Integer.MAX_VALUE, which setMaxLines does not
     * record.
     */
    private int maxLinesCollapsed;

    protected float suffixWidth;

    public GameDetailInfoMoreView(Context context,
                                  @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleExpanded();
                    }
                });
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setFakeBoldText(true);
        mPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.common_text_12));
        expandTextWidth = mPaint.measureText(expandText);
        ellipsisWidth = mPaint.measureText(ellipsis);

        // Space reserved at the end of the last line for the ellipsis, the label and a 15dp gap;
        // e.g. label 48px, ellipsis 12px and 15dp at density 2 = 30px gives 90px.
        suffixWidth = expandTextWidth + ellipsisWidth + DensityHelper.getInstance().dpToPx(15);
    }

    protected void toggleExpanded() {
        if (!isSelected()) {
            setSelected(true);
            setMaxLines(Integer.MAX_VALUE);
        } else {
            setSelected(false);
            setMaxLines(maxLinesCollapsed);
        }
    }

    protected boolean isExpandable() {
        return false;
    }

    @Override
    public void setMaxLines(int maxlines) {
        // Only finite limits are remembered, so collapsing restores the last limit set from the
        // layout or by a caller.
        if (maxlines != Integer.MAX_VALUE) {
            maxLinesCollapsed = maxlines;
        }
        super.setMaxLines(maxlines);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The suffix is painted only when collapsed (max lines equals the recorded limit) and the
        // text has more lines than that; any exception, such as no layout yet, skips the overlay.
        try {
            // 如果已经是展开状态, 不断行, 不绘制
            if (isExpandable() || getLayout().getLineCount() <= maxLinesCollapsed
                    || TextViewCompat.getMaxLines(this) != maxLinesCollapsed) {
                return;
            }
            // Layout coordinates exclude padding, so top padding is added to get view coordinates;
            // the baseline is the line top minus the paint's negative ascent.
            float lineTop = getLayout().getLineTop(maxLinesCollapsed - 1) + getPaddingTop();
            if (ellipsisY == 0) {
                ellipsisY = lineTop - getLayout().getPaint().ascent();
            }
            // 在最后一行末尾 画上 ...
            float lastLineEndX = getLayout().getLineRight(maxLinesCollapsed - 1);
            // 限制宽度，不能超出文本框
            if (lastLineEndX + getPaddingLeft() > getWidth() - getPaddingRight() - suffixWidth) {
                // If the line end would run into the reserved suffix, it is cut at the character
                // nearest to layout width minus suffixWidth; e.g. width 720, padding 20 each side
                // and suffix 90: a line end at 620 gives 640 > 610, so the offset at x = 680 - 90
                // = 590 is used.
                int textOffsetRight = getLayout().getOffsetForHorizontal(
                    maxLinesCollapsed - 1,
                    getLayout().getWidth() - suffixWidth
                );
                lastLineEndX = getLayout().getSecondaryHorizontal(textOffsetRight);
            }
            lastLineEndX += getPaddingLeft();
            mPaint.setColor(Color.WHITE);
            // A white box from that x to the right padding edge, covering the whole last line,
            // hides the rest of the text before the suffix is drawn.
            canvas.drawRect(
                lastLineEndX, lineTop, getWidth() - getPaddingRight(),
                getLayout().getLineBottom(maxLinesCollapsed - 1) + getPaddingTop(),
                mPaint
            );
            // The ellipsis uses the text's own paint so it matches the body; the label uses mPaint
            // (bold, common_text_12 size) and is right-aligned to the padding edge.
            canvas.drawText(ellipsis, lastLineEndX, ellipsisY, getPaint());
            // 文字 全文 颜色
            mPaint.setColor(0xFF5AADF8);
            canvas.drawText(expandText, getWidth() - getPaddingRight() - expandTextWidth, ellipsisY, mPaint);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Link spans come first, so tapping a link never toggles the text.
        if (handleSpanTouch(event)) {
            return true;
        }
        if (isExpandable()) {
            // 不继续往上传递事件
            return super.onTouchEvent(event);
        } else {
            // 几行以上才允许展开
            return handleTouchCollapsed(event);
        }
    }

    protected boolean handleTouchCollapsed(MotionEvent event) {
        // Three lines is a fixed threshold, separate from maxLinesCollapsed; at or below it the
        // event is returned unhandled, so no click fires and a parent can take it.
        if (getLayout().getLineCount() > 3) {
            // 不继续往上传递事件
            return super.onTouchEvent(event);
        }
        return false;
    }

    protected boolean handleSpanTouch(MotionEvent event) {
        boolean eventConsumed;
        final Layout snackLayout;
        CharSequence text;
        if (getText() instanceof Spanned) {
            snackLayout = getLayout();
            text = getText();
            // The view's own layout is passed with zero offsets, so touch coordinates are used
            // directly as layout coordinates.
            eventConsumed = LinkTouchHandler.getInstance().handleTouch(
                    this,
                    snackLayout,
                    0,
                    0,
                    (Spanned) text, event);
            if (eventConsumed) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
