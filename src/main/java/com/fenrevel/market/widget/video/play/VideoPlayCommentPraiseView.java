/*
 * Comment-section praise text view that reports a fixed icon size of 32 by 30 to its base class,
 * which decides how those numbers are used.
 */
package com.fenrevel.market.widget.video.play;

import android.content.Context;
import android.util.AttributeSet;

import common.BaseTextView;

/**
 * 功能：评论区点赞视图
 */
public class VideoPlayCommentPraiseView extends BaseTextView {
    public VideoPlayCommentPraiseView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public int getIconWidth() {
        return 32;
    }

    @Override
    public int getIconHeight() {
        return 30;
    }
}
