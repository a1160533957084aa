/*
 * Image view that holds an icon index and a title set by callers. It does not override any drawing
 * or measuring.
 */
package com.fenrevel.market.widget.video.play;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class VideoListCoverIconView extends AppCompatImageView {

    private int iconIndex;
    private String mTitle;

    public void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public VideoListCoverIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
