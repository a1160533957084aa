/*
 * Splits the widget's full width evenly among the tabs, starting at the left edge without
 * horizontal padding and ignoring text widths, and stretches each tab down to the bottom edge.
 */
package com.galmemex.views.text.tabwidget;

import android.content.Context;
import android.util.AttributeSet;

public class ItemWeightWidget extends TabWidget {

    public ItemWeightWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void layoutItems() {
        if (getWidth() > 0 && !laidOut && !items.isEmpty()) {
            laidOut = true;
            // integer division: every item gets the same whole-pixel width
            float itemWidth = getWidth() / items.size();
            // With 301 pixels and 3 tabs, each tab is 100 wide and the last pixel is left over.
            float startX = 0;
            float startY = getPaddingTop();
            float endX = startX + itemWidth;
            float endY = getHeight();

            for (TabItem item : items) {
                item.bounds.set(startX, startY, endX, endY);
                startX = endX;
                endX = startX + itemWidth;
            }
            this.startX = 0;
        }

        // With equal widths, each separator width equals one tab width.
        for (int i = 0; i < itemCount - 1; i++) {
            TabItem prevItem = items.get(i);
            TabItem nextItem = items.get(i + 1);
            prevItem.separatorWidth = prevItem.bounds.width() / 2f + nextItem.bounds.width() / 2f;
        }
    }
}
