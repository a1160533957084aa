/*
 * Adds a settable rotation degree, with angle, running-flag and duration fields, to the text view
 * that dims while pressed.
 */
package com.galmemex.views.text;

import android.content.Context;
import android.util.AttributeSet;

public class RotateTextView extends ReverseTextColorView {

    private int rotateAngle = 0;
    private boolean rotating = false;
    private int rotateDegree = 0;

    private static final long ROTATE_DURATION = 40;

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotateDegree(int rotateDegree) {
        this.rotateDegree = rotateDegree;
    }
}
