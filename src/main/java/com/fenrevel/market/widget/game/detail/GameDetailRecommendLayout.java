/*
 * Places the children in one row, each as wide as the first child's measured width and as tall as
 * this layout. The width left over is split into equal gaps, so the first child touches the left
 * edge and the last touches the right edge.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class GameDetailRecommendLayout extends LinearLayout {
    public GameDetailRecommendLayout(Context context, AttributeSet set) {
        super(context, set);

        // ViewGroups skip onDraw by default; clearing that flag lets this layout draw itself.
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() > 0) {
            int itemWidth = getChildAt(0).getMeasuredWidth();
            // Spread the children evenly; a single child needs no spacing
            int itemSpace = getChildCount() > 1 ? (getWidth() - getChildCount() * itemWidth) / (getChildCount()
                    - 1) : 0;

            int targetBottom = getHeight();
            for (int step = 0; step < getChildCount(); step++) {
                final View itemView = getChildAt(step);
                // Example: width 300 with 3 children 80 wide gives gaps of (300 - 240) / 2 = 30
                // and left edges 0, 110 and 220. If the children together are wider than the
                // layout, the gap is negative and they overlap.
                final int targetLeft = itemSpace * step + itemWidth * step;
                itemView.layout(targetLeft, 0, targetLeft + itemWidth, targetBottom);
            }
        }
    }
}
