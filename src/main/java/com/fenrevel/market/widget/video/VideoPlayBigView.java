/*
 * Image view that is clickable only while VISIBLE, so hiding it also stops it from consuming
 * clicks.
 */
package com.fenrevel.market.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class VideoPlayBigView extends AppCompatImageView {

    public VideoPlayBigView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        setClickable(visibility == VISIBLE);
    }
}
