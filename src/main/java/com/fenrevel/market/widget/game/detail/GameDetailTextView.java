/*
 * A text view that adds nothing to AppCompatTextView beyond the (Context, AttributeSet)
 * constructor that XML inflation calls.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class GameDetailTextView extends AppCompatTextView {
    public GameDetailTextView(Context context
            , @Nullable AttributeSet set) {
        super(context, set);
    }
}
