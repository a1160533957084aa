package com.fenrevel.market.widget.pager;

import android.content.Context;
import android.util.AttributeSet;

import com.galmemex.widget.custom.CustomViewPager;

import common.ScreenAdapter;

public class GameHomePraiseViewPager extends CustomViewPager {

    public GameHomePraiseViewPager(Context context) {
        super(context);
    }

    public GameHomePraiseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 191dp of fixed spacing plus the image height. For example, a 638px content
        // width gives a 358px image (638 × 179 / 319, truncated).
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // fixed item height: paddings plus a 319:179 content image
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                ScreenAdapter.getInstance().dp2px(13) +
                        ScreenAdapter.getInstance().dp2px(33) +
                        ScreenAdapter.getInstance().dp2px(13) +
                        (width - getPaddingLeft() - getPaddingRight()) * 179 / 319 +
                        ScreenAdapter.getInstance().dp2px(11) +
                        ScreenAdapter.getInstance().dp2px(61) +
                        ScreenAdapter.getInstance().dp2px(10) +
                        ScreenAdapter.getInstance().dp2px(25) +
                        ScreenAdapter.getInstance().dp2px(25),
                MeasureSpec.EXACTLY);
        // The width spec is passed on unchanged. Only the height is forced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
