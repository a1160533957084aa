/*
 * A text view that adds nothing to AppCompatTextView beyond forwarding the two-argument XML
 * constructor.
 */
package com.fenrevel.market.widget.game.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GameHomeTextView extends AppCompatTextView {
    public GameHomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
