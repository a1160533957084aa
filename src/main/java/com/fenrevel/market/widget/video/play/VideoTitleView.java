/*
 * A text view for video titles that reports the same size, 27, whether normal or selected, so
 * selecting it never changes its text size.
 */
package com.fenrevel.market.widget.video.play;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import common.BaseTextView;

public class VideoTitleView extends BaseTextView {

    public VideoTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getNormalSize() {
        return 27;
    }

    @Override
    public int getSelectedSize() {
        return 27;
    }
}
