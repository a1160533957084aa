/*
 * LinearLayout subclass that has only the inflation constructor and a private constant MAX set to
 * 5.
 */
package com.fenrevel.market.widget.text.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class TabContainerLayout extends LinearLayout {

    private final static int MAX = 5;

    public TabContainerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
