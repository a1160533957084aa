/*
 * A text view subclass that adds nothing beyond the constructor used when inflating from XML.
 */
package com.fenrevel.market.widget.game.speed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GameSpeedTellUsSuccessChannelView extends AppCompatTextView {

    public GameSpeedTellUsSuccessChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
