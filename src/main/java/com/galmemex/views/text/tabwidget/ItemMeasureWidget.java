/*
 * Lays tabs out side by side, each as wide as its text plus the item spacing, and sizes the widget
 * to the sum of those widths unless the width is fixed. The running total is rebuilt on each
 * setItems call through the accumulateWidth hook and adjusted when one item's text changes.
 * onMeasure reads the total, and layoutItems uses it to centre the row.
 */
package com.galmemex.views.text.tabwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ItemMeasureWidget extends TabWidget {

    protected float totalWidth;

    public ItemMeasureWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemMeasureWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void layoutItems() {
        if (getWidth() > 0 && !laidOut && !items.isEmpty()) {
            laidOut = true;
            // Centering splits the leftover width evenly, so a 300-pixel widget with 200 pixels of
            // tabs starts at 50.
            float startX = centered ? (getMeasuredWidth() - totalWidth) / 2 : getPaddingLeft();
            float startY = getPaddingTop();
            float endX = startX;
            float endY = getHeight() - getPaddingBottom();

            this.startX = startX;
            for (int i = 0; i < itemCount; i++) {
                TabItem item = items.get(i);
                // Bounds cover the text plus the full spacing; drawing centres the text, so half
                // the spacing falls on each side.
                endX = itemSpacing + startX + item.textWidth;
                item.bounds.set(startX, startY, endX, endY);
                startX = endX;
            }
        }

        // This runs on every draw, even when placement is skipped, and gives the distance between
        // neighbouring tab centres.
        for (int i = 0; i < itemCount - 1; i++) {
            // calculate separator width
            TabItem item = items.get(i);
            TabItem nextItem = items.get(i + 1);
            item.separatorWidth = item.bounds.width() / 2f + nextItem.bounds.width() / 2f;
        }
    }

    @Override
    public void setItems(String[] items) {
        // A new set of items sums its widths from zero.
        totalWidth = 0;
        super.setItems(items);
    }

    @Override
    protected void accumulateWidth(float width) {
        // Adds up across the items of one setItems call.
        totalWidth += width + itemSpacing;
    }

    @Override
    public void setItemText(int index, String text) {
        // The row's width follows the new text's width.
        totalWidth -= items.get(index).textWidth;
        super.setItemText(index, text);
        totalWidth += items.get(index).textWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = -1;
        // Unless the parent fixes the width, the widget asks for exactly its summed width,
        // truncated to whole pixels.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
            maxWidth = (int) totalWidth;
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
