/*
 * A LinearLayout used as the adapter's footer row. It always measures at exactly the width its
 * parent offers, then lays out its children as a normal linear layout.
 */
package com.fenrevel.market.widget.recycler.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FooterLayout extends LinearLayout {

    public FooterLayout(Context context) {
        super(context);
    }

    public FooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the width spec is kept and its mode is replaced. For example,
        // AT_MOST 300px becomes EXACTLY 300px, so the footer spans the row instead of wrapping its
        // children.
        widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
