/*
 * A ConstraintLayout that can hold a fixed mRatio_x:mRatio_y width-to-height ratio, taken from the
 * attr_ratio_icon_x and attr_ratio_icon_y attributes or from the three-argument constructor.
 * onMeasure turns the other dimension's spec into EXACTLY before passing both to ConstraintLayout.
 * The ratio applies only when both values are positive.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gamebox.shiba.R;

public class CustomConstraintLayout extends ConstraintLayout {

    /**
     * -1 means no ratio is set.
     */
    protected int mRatio_x = -1;
    protected int mRatio_y = -1;

    public CustomConstraintLayout(Context context) {
        super(context);
    }

    public CustomConstraintLayout(Context context, int x, int y) {
        super(context);
        mRatio_x = x;
        mRatio_y = y;
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        //获取TypedArray对象
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{R.attr.attr_ratio_icon_x, R.attr.attr_ratio_icon_y});

        mRatio_x = ta.getInt(0, -1);
        mRatio_y = ta.getInt(1, -1);

        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);

        int h = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        if (mRatio_y > 0 && mRatio_x > 0) {
            if (wMode == MeasureSpec.EXACTLY) {
                // An exact width wins: width 300 at 16:9 gives height 300 * 9 / 16 = 168.
                h = getRealHeight(w);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            } else if (hMode == MeasureSpec.EXACTLY) {
                w = getRealWidth(h);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            } else {
                // When neither side is exact, the height comes from the width spec's size and the
                // width spec stays as given.
                h = getRealHeight(w);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected int getRealHeight(int w) {
        // Multiplies before dividing, so only the final integer division truncates.
        return w * mRatio_y / mRatio_x;
    }

    protected int getRealWidth(int h) {
        return h * mRatio_x / mRatio_y;
    }

}
