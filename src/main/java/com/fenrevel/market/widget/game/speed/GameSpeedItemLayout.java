/*
 * ConstraintLayout subclass with only the inflation constructor, adding no behaviour of its own.
 */
package com.fenrevel.market.widget.game.speed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class GameSpeedItemLayout extends ConstraintLayout {
    public GameSpeedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
