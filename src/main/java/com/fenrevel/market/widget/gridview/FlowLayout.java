/*
 * Places children left to right and wraps them onto a new row when the next child would pass the
 * right padding. onMeasure counts wraps into lineCount, stops at maxLines and sums row heights
 * into totalHeight through the overridable addToRow, placeOnRow and wrapToNewLine. onLayout places
 * children with the same width test and then reports lineCount and maxLines to the layout
 * listener. In this code horizontalSpacing is the gap between rows and verticalSpacing is the gap
 * after each child in a row.
 */
package com.fenrevel.market.widget.gridview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gamebox.shiba.R;

public abstract class FlowLayout<T> extends LinearLayout {

    public interface OnLayoutListener {
        void onLayoutChanged(int lineCount, int maxLines);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    protected int horizontalSpacing = 0;
    protected int verticalSpacing = 0;
    /**
     * Bottom of the last wrapped row plus one row gap, set only when onLayout wraps; if everything
     * fits on one row it keeps its earlier value, initially 0.
     */
    protected int mContentHeight = 0;
    protected int mCurrentPosition = 0;
    protected boolean includeSpacing = true;
    /**
     * currentRowWidth, totalHeight and lineCount are running totals that each onMeasure resets.
     */
    protected int currentRowWidth = 0;
    protected int totalHeight = 0;
    protected int maxLines = Integer.MAX_VALUE;
    /**
     * Counts wraps, not rows, so a single row gives 0.
     */
    protected int lineCount = 0;
    /**
     * Left inset of every row; it starts equal to verticalSpacing and gains the left padding in
     * onFinishInflate, so a setStartOffset call made before then still has the padding added.
     */
    protected int startOffset = 0;

    protected OnItemClickListener<T> itemClickListener = null;
    private OnLayoutListener layoutListener = null;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.FlowLayout);
        // Reads the first and second attributes of the FlowLayout styleable, defaulting to 0
        // pixels.
        horizontalSpacing = ta.getDimensionPixelOffset(
                0, 0);
        verticalSpacing = ta.getDimensionPixelOffset(
                1, 0);
        ta.recycle();
        startOffset = verticalSpacing;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startOffset = startOffset + getPaddingLeft();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        int childWidth;
        int childHeight;
        int offsetX = startOffset;
        int offsetY = (includeSpacing) ? horizontalSpacing : 0;
        int count = getChildCount();
        View itemView;
        for (int i = 0; i < count; ++i) {
            itemView = getChildAt(i);
            childWidth = itemView.getMeasuredWidth();

            // Example: with available width 300, startOffset 10, gap 10 and children 100 wide, the
            // first two go at x 10 and 120; the third would need 230 + 100 + 10 = 340, so it wraps
            // to x 10 one row lower.
            if (offsetX + childWidth + verticalSpacing > getAvailableWidth()) {
                offsetX = startOffset;
                childHeight = itemView.getMeasuredHeight();
                offsetY += childHeight + horizontalSpacing;
                mContentHeight = offsetY + itemView.getMeasuredHeight() + horizontalSpacing;
            }

            int r = offsetX + childWidth;
            int b = offsetY + itemView.getMeasuredHeight();
            itemView.layout(offsetX, offsetY, r, b);
            offsetX += childWidth + verticalSpacing;
        }

        if (layoutListener != null) {
            layoutListener.onLayoutChanged(lineCount, maxLines);
        }
    }

    public void setIncludeSpacing(boolean includeSpacing) {
        this.includeSpacing = includeSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        currentRowWidth = startOffset;
        totalHeight = includeSpacing ? horizontalSpacing : 0;
        lineCount = 0;
        int count = this.getChildCount();
        View view;
        for (int i = 0; i < count; ++i) {
            view = this.getChildAt(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);

            // Only the first child's height opens the first row; each later row adds its height
            // when it wraps.
            if (i == 0) {
                totalHeight += view.getMeasuredHeight();
            }

            if (currentRowWidth + view.getMeasuredWidth() + verticalSpacing > width - getPaddingRight()) {
                lineCount++;
                // When wraps reach maxLines the loop stops and rows after it are not measured;
                // lineCount gets one extra unless the overflowing child is the last.
                if (lineCount >= maxLines) {
                    lineCount += (i == getChildCount() - 1) ? 0 : 1;
                    break;
                }
                // A row whose width still equals verticalSpacing goes to wrapToNewLine; otherwise
                // placeOnRow starts a new row.
                if (currentRowWidth == verticalSpacing) {
                    wrapToNewLine(view, i, width, widthMeasureSpec, heightMeasureSpec);
                } else {
                    placeOnRow(view, i, width, widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                addToRow(view, i, width, widthMeasureSpec, heightMeasureSpec);
            }
        }
        // Width is the full spec size; height is the summed totalHeight.
        setMeasuredDimension(width, totalHeight);
    }

    protected void wrapToNewLine(View view, int index, int width, int widthMeasureSpec, int heightMeasureSpec) {
        // Re-measures the child at exactly the width left on the row, keeping its measured height,
        // then resets the row to startOffset without adding the child's width.
        measureChildWithWidth(view, width - currentRowWidth - verticalSpacing, widthMeasureSpec, heightMeasureSpec);
        currentRowWidth = startOffset;
        if (index > 0) {
            totalHeight += horizontalSpacing + view.getMeasuredHeight();
        }
    }

    protected void placeOnRow(View view, int index, int width, int widthMeasureSpec, int heightMeasureSpec) {
        // Adds a row gap plus this child's height and restarts the row at startOffset; a child
        // that still overflows alone goes to wrapToNewLine. In the example above the third child
        // leaves currentRowWidth at 10 + 110 = 120.
        if (index > 0) {
            totalHeight += horizontalSpacing + view.getMeasuredHeight();
        }
        currentRowWidth = startOffset;
        if (currentRowWidth + view.getMeasuredWidth() + verticalSpacing > width) {
            wrapToNewLine(view, index, width, widthMeasureSpec, heightMeasureSpec);
        } else {
            currentRowWidth += view.getMeasuredWidth() + verticalSpacing;
        }
    }

    protected void addToRow(View view, int index, int width, int widthMeasureSpec, int heightMeasureSpec) {
        currentRowWidth += view.getMeasuredWidth() + verticalSpacing;
    }

    protected void measureChildWithWidth(View child, int width, int widthMeasureSpec, int heightMeasureSpec) {
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    public int getAvailableWidth() {
        return getWidth() - getPaddingRight();
    }

    public int getContentHeight() {
        return mContentHeight;
    }

    public void setSelection(int pos) {
        setCurrentSelected(false);
        mCurrentPosition = pos;
        setCurrentSelected(true);
    }

    public void setCurrentSelected(boolean selected) {
        // Out-of-range positions are ignored, so setSelection(-1) only clears the old selection.
        if (mCurrentPosition >= 0 && mCurrentPosition < getChildCount()) {
            getChildAt(mCurrentPosition).setSelected(selected);
        }
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLayoutListener(OnLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }
}
