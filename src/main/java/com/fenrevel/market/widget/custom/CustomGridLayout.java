/*
 * Arranges children in a grid of equal-width cells, filled row by row, with a set column count,
 * spacing, row cap and optional divider drawable. onMeasure calls computeGridSize to settle
 * rowCount and mNumColumns, sizes every cell and adds up the row heights. onLayout reuses those
 * fields and records each row's bottom edge in rowBottoms. drawDividers then reads rowBottoms, so
 * painting depends on a layout pass having run first. Children past the last of rowCount rows are
 * neither measured nor laid out.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gamebox.shiba.R;

import java.util.ArrayList;
import java.util.List;

public class CustomGridLayout extends LinearLayout {

    /**
     * Defaults used when the attributes are absent: three columns and no gap in either direction.
     */
    private static final int DEFAULT_NUM_COLUMNS = 3;
    private static final int DEFAULT_HORIZONTAL_SPACING = 0;
    private static final int DEFAULT_VERTICAL_SPACING = 0;

    protected int verticalSpacing;

    protected int horizontalSpacing;

    /**
     * Effective column count for the current pass, which computeGridSize may widen; the requested
     * count is kept separately in configuredNumColumns.
     */
    protected int mNumColumns;

    private int configuredNumColumns;

    protected int rowCount;

    protected int maxRows;

    protected Drawable dividerDrawable;

    /**
     * Bottom edge of each laid-out row, indexed by row. onLayout fills it and drawDividers reads
     * it.
     */
    protected List<Integer> rowBottoms;

    public CustomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by raw index into the styleable array, so reordering that array's
        // attributes changes which value lands in which field.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomGridLayout);
        mNumColumns = a.getInt(2, DEFAULT_NUM_COLUMNS);
        configuredNumColumns = mNumColumns;
        horizontalSpacing = a.getDimensionPixelOffset(1, DEFAULT_HORIZONTAL_SPACING);
        verticalSpacing = a.getDimensionPixelOffset(5, DEFAULT_VERTICAL_SPACING);
        dividerDrawable = a.getDrawable(0);
        a.recycle();

        rowCount = 0;
        // Rows are unbounded until setMaxRows lowers the cap.
        maxRows = Integer.MAX_VALUE;

        rowBottoms = new ArrayList<Integer>();

        // ViewGroups skip onDraw by default; without this call the dividers would never be
        // painted.
        setWillNotDraw(false);
    }

    /**
     * Set max rows for this to have.
     * @param maxRows
     */
    public void setMaxRows(int maxRows) {
        // Non-positive values are ignored, and a relayout is requested only when the cap actually
        // changes.
        if (maxRows > 0) {
            if (this.maxRows != maxRows) {
                this.maxRows = maxRows;
                requestLayout();
            }
        }
    }

    /**
     * Set specified number of columns for this to have.
     *
     * @param num the number of columns to use
     */
    public void setNumColumns(int num) {
        // Both counts are updated because computeGridSize resets mNumColumns from
        // configuredNumColumns on every measure.
        mNumColumns = num;
        configuredNumColumns = num;
        requestLayout();
    }

    private void computeGridSize() {
        int childCount = getChildCount();
        mNumColumns = configuredNumColumns;
        // rowCount is the ceiling of children over columns: 7 children in 3 columns gives 2 + 1 =
        // 3 rows. It is then clamped to maxRows and raised to at least 1, so an empty grid still
        // has one row.
        rowCount = childCount / mNumColumns;
        if (childCount % mNumColumns != 0) {
            rowCount += 1;
        }
        if (rowCount > maxRows) {
            rowCount = maxRows;
        }
        if (rowCount == 0) {
            rowCount = 1;
        }

        // When the rows are capped to one, the column count widens so every child fits in that
        // row. The configured value is kept apart and restored on each pass: with maxRows 1, 5
        // children and 3 columns, the count becomes 5.
        if (rowCount == 1 && getChildCount() > mNumColumns) {
            mNumColumns = getChildCount();
        }
        if (mNumColumns == 0) {
            mNumColumns = 1;
        }
    }

    @Override
    public void setDividerDrawable(Drawable divider) {
        dividerDrawable = divider;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();

        computeGridSize();

        // Cell width example: 330 px of content, 3 columns and 15 px spacing give (330 − 30) / 3 =
        // 100 px. Pixels left over by the integer division stay empty at the right.
        int totalWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int totalHorizontalSpacing = horizontalSpacing * (mNumColumns - 1);

        int childWidth = (totalWidth - totalHorizontalSpacing) / mNumColumns;

        int childHeight = 0;
        // With an exact height, the rows share what remains after padding and gaps equally.
        // Otherwise childHeight stays 0, and each row takes the height of its first child.
        if (MeasureSpec.EXACTLY == hSpecMode) {
            int totalHeight = heightSize - getPaddingTop() - getPaddingBottom()
                    - verticalSpacing * (rowCount - 1);
            childHeight = totalHeight / rowCount;
        }

        int totalHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < rowCount; i++) {
            for (int k = 0; k < mNumColumns; k++) {
                int childIndex = i * mNumColumns + k;
                if (childIndex < childCount) {
                    View itemView = getChildAt(childIndex);
                    // The first measure uses the parent's height spec to learn the child's natural
                    // height. The second pins every cell in the row to that height, so the first
                    // child sets the height of its row.
                    itemView.measure(
                            MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                            heightMeasureSpec);
                    if (childHeight == 0) {
                        childHeight = itemView.getMeasuredHeight();
                        totalHeight += childHeight;
                    }

                    itemView.measure(
                            MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                    );
                }
            }
            // In wrap modes the height is cleared so the next row measures its own first child.
            childHeight = (MeasureSpec.EXACTLY == hSpecMode) ? childHeight : 0;
            totalHeight += verticalSpacing;
        }

        // Spacing goes only between rows, so the gap added after the last row is taken back.
        totalHeight -= verticalSpacing;

        setMeasuredDimension(widthSize, (MeasureSpec.EXACTLY == hSpecMode) ? heightSize : totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        // Uses the mNumColumns and rowCount from the last measure, so layout relies on onMeasure
        // having run with the same children.
        int totalWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int totalHorizontalSpacing = horizontalSpacing * (mNumColumns - 1);

        int childWidth = (totalWidth - totalHorizontalSpacing) / mNumColumns;

        int top = getPaddingTop();
        rowBottoms.clear();
        int bottom = 0;
        for (int i = 0; i < rowCount; i++) {
            int left = getPaddingLeft();
            int childHeight = 0;
            for (int k = 0; k < mNumColumns; k++) {
                int childIndex = i * mNumColumns + k;
                if (childCount <= childIndex) {
                    break;
                }

                View itemView = getChildAt(childIndex);
                int right = left + childWidth;

                // Every cell in the row shares the first child's bottom edge, which matches the
                // equal heights forced in onMeasure.
                if (childHeight == 0) {
                    childHeight = itemView.getMeasuredHeight();
                    bottom = top + childHeight;
                }

                itemView.layout(left, top, right, bottom);
                left = right + horizontalSpacing;
            }
            // One entry per row, including an empty grid's single row, which records a bottom of
            // 0.
            rowBottoms.add(bottom);
            top = bottom + verticalSpacing;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDividers(canvas);
    }

    /**
     * Fills the horizontal gap after each occupied cell with a full-height strip, and the vertical
     * gap below each row except the last with a full-width strip.
     */
    protected void drawDividers(Canvas canvas) {
        canvas.save();

        if (dividerDrawable != null) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int childCount = getChildCount();

            int totalHorizontalSpacing = horizontalSpacing * (mNumColumns - 1);
            int childWidth = (width - totalHorizontalSpacing) / mNumColumns;

            int top = 0;
            int left = 0;
            int bottom = 0;
            int right = 0;
            for (int i = 0; i < rowCount; i++) {
                left = getPaddingLeft() + childWidth;
                for (int k = 0; k < mNumColumns; k++) {
                    int childIndex = i * mNumColumns + k;
                    if (childCount <= childIndex) {
                        break;
                    }

                    right = left + horizontalSpacing;
                    dividerDrawable.setBounds(left, 0, right, getHeight());
                    dividerDrawable.draw(canvas);
                    left = right + childWidth;
                }

                // Reads the bottoms recorded by the last onLayout, which must hold at least
                // rowCount entries.
                top = rowBottoms.get(i);
                bottom = top + verticalSpacing;

                if (i < rowCount - 1) {
                    dividerDrawable.setBounds(0, top, getWidth(), bottom);
                    dividerDrawable.draw(canvas);
                }
            }
        }
        canvas.restore();
    }

}
