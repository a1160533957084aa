/*
 * Empty-state layout that fills its title and notice from string resource ids after inflation.
 */
package com.fenrevel.market.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class CommentNoneLayout extends LinearLayout {

    private TextView mTitleView;
    private TextView noticeView;

    public CommentNoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTitleView = findViewById(R.id.layout_comment_none_title);
        noticeView = findViewById(R.id.layout_comment_none_notice);
    }

    /**
     * Both arguments are string resource ids, and inflation must have finished first.
     */
    public void setTitleAndNotice(int stringResTitle, int stringResNotice) {
        mTitleView.setText(stringResTitle);
        noticeView.setText(stringResNotice);
    }
}
