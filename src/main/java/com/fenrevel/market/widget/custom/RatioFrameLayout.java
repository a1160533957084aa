/*
 * A frame layout whose height is forced to 404/720 of its width, so a 720 px wide layout is 404 px
 * tall. getCount reports the current height, which is only meaningful after layout.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrevel.market.callback.CountProvider;

public class RatioFrameLayout extends FrameLayout implements CountProvider {

    public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The multiplication comes before the division to keep precision: a 360 px width gives 202
        // px.
        width = width * 404 / 720;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int getCount() {
        return this.getHeight();
    }
}
