/*
 * Draws a filled background under each tab so the whole row reads as one pill. The first tab gets
 * a rounded left end, the last a rounded right end, and middle tabs are plain rectangles. The
 * colour comes from a colour state list, using its selected state for the chosen tab. Each tab's
 * shape is built into its path on the first draw after setItems creates the item, and is then
 * reused.
 */
package com.fenrevel.market.widget.tabwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.ViewHelper;

/**
 * 控制分类状态的控件
 */
public class CategoryTabWidget extends ItemMeasureWidget {
    /** tab绘制区域，用于画圆 */
    protected RectF tabRect = new RectF();
    /** 填充tab背景的画笔 */
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected ColorStateList mColorStateList = null;

    public CategoryTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Subclasses replace this list after super returns to get other colours.
        mColorStateList = getResources().getColorStateList(R.color.color_selector_category_tab_bg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void drawItem(Canvas canvas, TabItem item, boolean isFirst, boolean isLast, boolean isSelected) {
        // The selected tab takes the list's colour for the selected state, falling back to the
        // default; every other tab takes the default.
        mPaint.setColor(isSelected ? mColorStateList.getColorForState(ViewHelper.STATE_SELECTED_ARRAY, mColorStateList.getDefaultColor()) : mColorStateList.getDefaultColor());
        // The path is cached, so the shape follows the bounds as they were when this item was
        // first drawn.
        if (item.path.isEmpty()) {
            // A single tab is both first and last and takes this branch, so only its left end is
            // rounded.
            if (isFirst) {
                tabRect.set(item.bounds);
                // A square as tall as the tab at its left edge holds the end circle; bounds 0..120
                // by 0..40 give a circle centred at (20,20) with radius 20.
                tabRect.right = tabRect.left + item.bounds.height();
                item.path.addCircle(tabRect.left + tabRect.width() / 2, tabRect.top + tabRect.height() / 2, tabRect.height() / 2, Path.Direction.CCW);
                float left = item.bounds.left;
                // The rectangle starts at the circle's centre (20 in the example), so the two
                // shapes overlap. The left edge is then restored because hit tests and text
                // placement use the bounds.
                item.bounds.left = tabRect.right - tabRect.width() / 2;
                item.path.addRect(item.bounds, Path.Direction.CCW);
                item.bounds.left = left;
            } else if (isLast) {
                tabRect.set(item.bounds);
                // This mirrors the first tab: the square sits at the right edge, and the rectangle
                // ends at the circle's centre.
                tabRect.left = item.bounds.right - item.bounds.height();
                item.path.addCircle(tabRect.left + tabRect.width() / 2, tabRect.top + tabRect.height() / 2, tabRect.height() / 2, Path.Direction.CCW);
                float right = item.bounds.right;
                item.bounds.right = tabRect.left + tabRect.width() / 2;
                item.path.addRect(item.bounds, Path.Direction.CCW);
                item.bounds.right = right;
            } else {
                item.path.addRect(item.bounds, Path.Direction.CCW);
            }
        }
        canvas.drawPath(item.path, mPaint);
    }


    /**
     * Empty, so category tabs show no bottom band or indicator.
     */
    @Override
    protected void drawBottomDrawable(Canvas canvas) {
    }
}
