/*
 * Splits the view's width evenly among the tabs, whatever their label lengths. The row starts at x
 * zero, and the centre-to-centre gaps are recorded for the indicator.
 */
package com.fenrevel.market.widget.tabwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ItemWeightWidget extends TabWidget {

    public ItemWeightWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void layoutItems() {
        if (getWidth() > 0 && !laidOut && !items.isEmpty()) {
            laidOut = true;
            // Integer division drops the remainder: a width of 1000 over 3 tabs gives 333 each,
            // leaving 1 pixel unused on the right.
            int width = getWidth() / items.size();
            float top = getPaddingTop();
            float fixedWidth = width;
            // The top honours padding but the bottom uses the full height.
            float bottom = getHeight();
            float left = 0;
            float right = fixedWidth;
            for (TabItem item : items) {
                item.bounds.set(left, top, right, bottom);
                left = right;
                right += fixedWidth;
            }
            startX = 0;
        }
        for (int i = 0; i < items.size() - 1; i++) {
            TabItem item = items.get(i);
            TabItem theNext = items.get(i + 1);
            item.gap = item.bounds.width() / 2 + theNext.bounds.width() / 2;
        }
    }
}
