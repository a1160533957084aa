/*
 * A plain TextView exposing two methods whose bodies are empty, so calling them has no effect.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class GameNameTextView extends AppCompatTextView {

    public GameNameTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No body: the offset is ignored.
     */
    public void setTextOffset(float offset) {
    }

    /**
     * No body: the flag is ignored.
     */
    public void setSelectedState(boolean selected) {
    }
}
