/*
 * A LinearLayout used as the adapter's header row. It always measures at exactly the width its
 * parent offers, then lays out its children as a normal linear layout.
 */
package com.fenrevel.market.widget.recycler.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HeaderLayout extends LinearLayout {

    public HeaderLayout(Context context) {
        super(context);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode is dropped and the size kept. For example, AT_MOST 720px becomes EXACTLY 720px,
        // so the header fills the row width.
        widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
