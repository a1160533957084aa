/*
 * A plain AppBarLayout subclass offering the code and XML constructors, with no behavior of its
 * own.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarLayout extends AppBarLayout {
    public CustomAppBarLayout(Context context) {
        super(context);
    }

    public CustomAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
