/*
 * Sizes each tab to its measured label width plus itemSpacing and keeps a running total of the
 * row's width. That total sets the view's width when the parent does not fix it exactly, and it
 * centres the row when centered is on. setItems resets the total, the base class passes each width
 * in through addItemWidth, and setItemText swaps the old label width for the new one.
 */
package com.fenrevel.market.widget.tabwidget;

import android.content.Context;
import android.util.AttributeSet;

public class ItemMeasureWidget extends TabWidget {

    /** 基础子item宽度之和，调用此参数时需要 判断模式 */
    protected float totalWidth;

    public ItemMeasureWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemMeasureWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setItems(String[] items) {
        // A new set of items sums its widths from zero.
        totalWidth = 0;
        super.setItems(items);
    }

    @Override
    protected void addItemWidth(float tabItemWidth) {
        // Labels 40 and 60 wide with spacing 16 give a total of 132.
        totalWidth += tabItemWidth + itemSpacing;
    }

    @Override
    public void setItemText(int index, String title) {
        // The row's width follows the new title's width.
        totalWidth -= items.get(index).textWidth;
        super.setItemText(index, title);
        // Spacing is left as it is here; only the label part of the total changes.
        totalWidth += items.get(index).textWidth;
    }

    @Override
    protected void layoutItems() {
        if (getWidth() > 0 && !laidOut && !items.isEmpty()) {
            laidOut = true;
            // A view 300 wide with a total of 132 starts at x = 84; otherwise the row starts at
            // the left padding.
            float x = centered ? (getMeasuredWidth() - totalWidth) / 2 : getPaddingLeft();
            float top = getPaddingTop();
            // Tabs sit inside the vertical padding.
            float bottom = getHeight() - getPaddingBottom();
            startX = x;
            for (int i = 0; i < items.size(); i++) {
                TabItem item = items.get(i);
                float right = x + item.textWidth + itemSpacing;
                item.bounds.set(x, top, right, bottom);
                x = right;
            }
        }
        for (int i = 0; i < items.size() - 1; i++) {
            TabItem item = items.get(i);
            TabItem theNext = items.get(i + 1);
            // gap is the distance between neighbouring centres, used to slide the indicator. It is
            // recomputed on every draw, even after layout.
            item.gap = item.bounds.width() / 2 + theNext.bounds.width() / 2;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any mode other than EXACTLY (wrap_content or unspecified) gets the total, truncated to
        // an int, as an exact width.
        widthMeasureSpec = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY ? MeasureSpec.makeMeasureSpec((int) totalWidth, MeasureSpec.EXACTLY) : widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
