/*
 * An AppCompatImageView that adds only an XML-inflation constructor and no behaviour of its own.
 */
package com.fenrevel.market.widget.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class HomeImageView extends AppCompatImageView {
    public HomeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
