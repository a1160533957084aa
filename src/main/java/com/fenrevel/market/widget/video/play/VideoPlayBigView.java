/*
 * Image view whose clickability follows its visibility: it is clickable only while VISIBLE and not
 * clickable when INVISIBLE or GONE.
 */
package com.fenrevel.market.widget.video.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class VideoPlayBigView extends AppCompatImageView {

    public VideoPlayBigView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        setClickable(visibility == View.VISIBLE);
    }
}
