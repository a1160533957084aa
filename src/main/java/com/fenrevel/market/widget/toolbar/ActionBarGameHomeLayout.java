/*
 * Toolbar variant that shows only a text title. Both setTitle overloads write into a TextView that
 * onFinishInflate looks up. setNavigationIcon ignores its argument, and onMeasure forces a fixed
 * height.
 */
package com.fenrevel.market.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gamebox.shiba.R;



/**
 * Function: 仅显示文字, 不显示icon图标
 */
public class ActionBarGameHomeLayout extends CustomToolbar {

    private TextView mTitleView;

    public ActionBarGameHomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This lookup has to finish before any setTitle call, because both overloads dereference
        // mTitleView without a null check.
        mTitleView = (TextView) findViewById(R.id.actionbar_title_layout_title);
    }

    @Override
    public void setTitle(int title) {
        mTitleView.setText(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    @Override
    public void setNavigationIcon(int resId) {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced with an EXACTLY spec. For example, a 56px minimum
        // height plus 24px top padding always measures 80px tall.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight() + getPaddingTop(), MeasureSpec.EXACTLY)
        );
    }
}
