/*
 * A two-tab header with badges whose counts are set from outside. When the base class asks for a
 * tab's red point, tab 0 shows firstCount and tab 1 shows secondCount. Each setter caps its value
 * at 99 and redraws.
 */
package com.fenrevel.market.widget.tabwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import common.BaseRedTabWidget;
import com.fenrevel.market.util.DensityHelper;

public class MsgPagerHasRedTabWidget extends BaseRedTabWidget {
    RectF firstRect = new RectF();
    RectF secondRect = new RectF();
    private int firstCount;
    private int secondCount;

    public MsgPagerHasRedTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDrawRedPoint(Canvas canvas, float left, float top, float right, float bottom, int f) {

        if (f == 0) {
            // A two-digit count widens the badge by 5dp. Because of the cap at 99, no count above
            // 99 is drawn.
            if (String.valueOf(firstCount).length() > 1) {
                right += DensityHelper.getInstance().dpToPx(5);
            }
            firstRect.set(left, top, right, bottom);
            drawRedPoint(canvas, firstRect, firstCount);
        } else if (f == 1) {
            if (String.valueOf(secondCount).length() > 1) {
                right += DensityHelper.getInstance().dpToPx(5);
            }
            secondRect.set(left, top, right, bottom);
            drawRedPoint(canvas, secondRect, secondCount);
        }
    }

    public void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
        // Values above 99 are stored as 99. Smaller values, including negative ones, are kept as
        // given.
        if (this.secondCount > 99) {
            this.secondCount = 99;
        }
        invalidate();
    }


    public void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
        // firstCount follows the same cap: for example, 150 is stored and drawn as 99.
        if (this.firstCount > 99) {
            this.firstCount = 99;
        }
        invalidate();
    }
}
