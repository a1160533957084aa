/*
 * A left-aligned text tab strip with no indicator. setItems rebuilds the tab list, and layoutItems
 * fixes the start offset once per item set. drawItems lays the labels out left to right at their
 * measured widths, recording each one's bounds as it draws. A private bold paint at the selected
 * text size sets both the measured height and the baseline, so the larger selected label always
 * fits.
 */
package com.fenrevel.market.widget.tabwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.galmemex.views.text.tabwidget.ItemMeasureWidget;
import com.galmemex.views.text.tabwidget.TabWidget;

import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.util.DensityHelper;

public class HomePagerTabWidget extends ItemMeasureWidget {

    /**
     * This paint is used only for font metrics in measuring and baseline placement. The labels
     * themselves are drawn with getPaint().
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HomePagerTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        centered = false;

        mPaint.setFakeBoldText(true);
        mPaint.setTextSize(selectedTextSize);
    }

    @Override
    public void setItems(String[] items) {
        // Clearing laidOut lets layoutItems run again for the new items.
        laidOut = false;
        this.items.clear();
        for (String item : items) {
            TabWidget.TabItem tabItem = new TabWidget.TabItem();
            tabItem.text = item;
            tabItem.bounds = new RectF();
            this.items.add(tabItem);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void layoutItems() {
        // Layout is skipped until the view has a width, when it is already done, or when there are
        // no items.
        if ((getWidth() <= 0) || laidOut || items.isEmpty()) {
            return;
        }

        laidOut = true;
        startX = DensityHelper.getInstance().dpToPx(5);
    }

    @Override
    public void drawItems(Canvas canvas) {
        float x = startX;

        for (int i = 0; i < items.size(); i++) {
            TabWidget.TabItem item = items.get(i);
            if (selectedIndex == i) {
                // The selected label takes the color for the selected state and the selected size.
                // Other labels go back to the default size and color. The sizes are switched only
                // when a selected size is set.
                getPaint().setColor(getTextColors().getColorForState(ViewHelper.STATE_SELECTED_ARRAY,
                        getTextColors().getDefaultColor()));
                if (selectedTextSize > 0) {
                    getPaint().setTextSize(selectedTextSize);
                }
            } else {
                if (selectedTextSize > 0) {
                    getPaint().setTextSize(defaultTextSize);
                }
                getPaint().setColor(getTextColors().getDefaultColor());
            }
            // Each slot is the text width plus itemSpacing. The text starts half a spacing in, for
            // centring within the slot. For example, text 40 wide with spacing 20 gives a 60-wide
            // slot with the text at left + 10.
            float width = this.getPaint().measureText(item.text) + itemSpacing;

            float left = x;
            // The bounds run the slot's full width and span the height between the paddings.
            item.bounds.set(left,
                    getPaddingTop(),
                    left + width,
                    getHeight() - getPaddingBottom());


            canvas.drawText(item.text,
                    left + itemSpacing / 2.0F,
                    baselineY,
                    getPaint());
            x += width;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // The height is the paddings plus the bold selected text height. The width is taken
        // straight from the spec.
        int height = (int) (getPaddingTop() +
                getPaddingBottom() +
                -mPaint.ascent() +
                mPaint.descent()) ;
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // vertically center the bold text baseline
        if (selectedTextSize > 0) {
            // This centers the selected text height between the paddings. For example, with a
            // height of 100, no padding, an ascent of -30 and a descent of 10, baselineY = (100 -
            // 40) / 2 + 30 = 60.
            baselineY = getPaddingTop() +
                    (getHeight() -
                            getPaddingTop() -
                            getPaddingBottom() -
                            (-mPaint.ascent() + mPaint.descent())) / 2 -
                    mPaint.ascent();
        }
    }

    /**
     * Left empty, so no selection indicator is drawn.
     */
    @Override
    public void drawIndicator(Canvas canvas) {

    }
}
