/*
 * Left action-bar view that reports the shared action bar height as its top padding and measures
 * itself to its minimum height plus that value.
 */
package com.fenrevel.market.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenrevel.market.util.StatusBarHelper;

public class VideoGameLeftIcon extends ActionBarLeftView {

    public VideoGameLeftIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // 顶部留出ActionBar的高度
    @Override
    public int getPaddingTop() {
        // onMeasure below calls this override, so the padding set on the view itself is never used
        // for the height.
        return StatusBarHelper.getInstance().mActionBarHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight() + getPaddingTop(), MeasureSpec.EXACTLY)
        );
    }
}
