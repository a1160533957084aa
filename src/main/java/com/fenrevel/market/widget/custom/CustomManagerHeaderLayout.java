/*
 * Constraint layout for a header whose height is set by a fixed formula rather than by its content
 * or its parent. The height is the suggested minimum plus the top padding plus the action bar
 * height held by StatusBarHelper.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrevel.market.util.StatusBarHelper;

public class CustomManagerHeaderLayout extends ConstraintLayout {
    public CustomManagerHeaderLayout(Context context) {
        super(context);
    }

    public CustomManagerHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomManagerHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec and the bottom padding are ignored; a minimum of 0, top padding
        // 24 and bar height 56 give an exact height of 80.
        int height = getSuggestedMinimumHeight() + getPaddingTop() + StatusBarHelper.getInstance().mActionBarHeight;
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
