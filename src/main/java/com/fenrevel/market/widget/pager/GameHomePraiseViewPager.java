/*
 * A pager whose height is computed from its width and forced as an exact measure spec. The height
 * is a fixed stack of dp gaps plus a content image area with a 179:319 height-to-width ratio.
 */
package com.fenrevel.market.widget.pager;

import android.content.Context;
import android.util.AttributeSet;

import com.fenrevel.market.widget.pager.CustomViewPager;

import com.fenrevel.market.util.DensityHelper;

public class GameHomePraiseViewPager extends CustomViewPager {

    public GameHomePraiseViewPager(Context context) {
        super(context);
    }

    public GameHomePraiseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // fixed item height: paddings plus a 319:179 content image
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                DensityHelper.getInstance().dpToPx(13) +
                        DensityHelper.getInstance().dpToPx(33) +
                        DensityHelper.getInstance().dpToPx(13) +
                        (width - getPaddingLeft() - getPaddingRight()) * 179 / 319 +
                        DensityHelper.getInstance().dpToPx(11) +
                        DensityHelper.getInstance().dpToPx(61) +
                        DensityHelper.getInstance().dpToPx(10) +
                        DensityHelper.getInstance().dpToPx(25) +
                        DensityHelper.getInstance().dpToPx(25),
                MeasureSpec.EXACTLY);
        // Multiplying before dividing keeps precision. For example, with a width of 1080 and no
        // padding, the image part is 1080*179/319 = 606. The fixed gaps total 191dp, which is
        // 573px when one dp is 3px, so the height is 1179.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
