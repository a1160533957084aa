/*
 * Lays out tab labels side by side, each as wide as its measured label plus itemSpacing, and draws
 * them in fake-bold text. Each tab spans the full view height. No tab gets a background shape and
 * no bottom indicator is drawn.
 */
package com.fenrevel.market.widget.tabwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 粗体item
 */
public class BoldTabWidget extends ItemMeasureWidget {
    public BoldTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is set before any items exist, so the widths that setItems measures already use the
        // bold paint.
        getPaint().setFakeBoldText(true);
    }

    @Override
    protected void layoutItems() {
        if (getWidth() > 0 && !laidOut && !items.isEmpty()) {
            laidOut = true;
            float x = centered ? (getMeasuredWidth() - totalWidth) / 2 : getPaddingLeft();
            // Unlike the parent, the bounds run from zero to the full height and ignore vertical
            // padding.
            float bottom = getHeight();
            startX = x;
            for (int i = 0; i < items.size(); i++) {
                TabItem item = items.get(i);
                float right = x + item.textWidth + itemSpacing;
                item.bounds.set(x, 0, right, bottom);
                x = right;
            }
        }
        for (int i = 0; i < items.size() - 1; i++) {
            TabItem item = items.get(i);
            TabItem theNext = items.get(i + 1);
            item.gap = item.bounds.width() / 2 + theNext.bounds.width() / 2;
        }
    }

    /**
     * Empty, so tabs get no background; drawItems still draws their labels.
     */
    @Override
    protected void drawItem(Canvas canvas, TabItem item, boolean isFirst, boolean isLast, boolean isSelected) {

    }

    /**
     * Empty, so the base class's bottom band and indicator drawable are never drawn.
     */
    @Override
    protected void drawBottomDrawable(Canvas canvas) {

    }
}
