/*
 * Bottom bar under a comment or an editor recommendation that shows reply and praise counts as
 * badge icons and routes taps to the host's listeners. onFinishInflate looks up the child views
 * and sets their icons, so the bind methods work only after inflation. bindComment hides the share
 * view and links the praise icon to GameCommentPraiseHelper, which refreshes the count when that
 * comment's praise state changes.
 */
package com.fenrevel.market.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;

import com.fenrevel.market.callback.StringBooleanListener;
import com.fenrevel.market.n.c.praise.GameCommentPraiseHelper;
import com.fenrevel.market.util.ViewUtils;

public class CommentBottomLayout extends LinearLayout {
    private CommentItemIconView replyCountIcon;
    private CommentItemIconView praiseCountIcon;
    private View textArea;
    private View shareView;
    private View dividerView;

    public CommentBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        textArea = findViewById(R.id.layout_comment_bottom_layout_text);
        replyCountIcon = findViewById(R.id.layout_comment_bottom_layout_reply_count);
        replyCountIcon.setDrawable(getResources().getDrawable(R.drawable.icon_comment_big));
        praiseCountIcon = findViewById(R.id.layout_comment_bottom_layout_praise_count);
        praiseCountIcon.setDrawable(getResources().getDrawable(R.drawable.drawable_selector_praise_big));
        shareView = findViewById(R.id.layout_comment_bottom_layout_share);
        dividerView = findViewById(R.id.layout_comment_bottom_layout_line);
    }

    /**
     * This never sets the share view's visibility, so a reused view that was last bound with
     * bindComment keeps share hidden.
     */
    public void bindRecommend(GameEditorRecommendBean bean, View.OnClickListener textClickListener, View.OnClickListener shareClickListener) {
        replyCountIcon.setCount(bean.replyCount);
        praiseCountIcon.setCount(bean.praiseCount);

        textArea.setOnClickListener(textClickListener);
        shareView.setOnClickListener(shareClickListener);
    }

    public void bindComment(CommentItemBean bean, View.OnClickListener textClickListener) {
        replyCountIcon.setCount(bean.comment.replyCount);
        praiseCountIcon.setCount(bean.comment.praiseCount);

        shareView.setVisibility(GONE);

        textArea.setOnClickListener(textClickListener);

        // The helper drives the praise icon's state for this comment.
        GameCommentPraiseHelper.getInstance().bindPraise(praiseCountIcon, bean.comment, true);
        // Registers on the unwrapped activity under the comment id as a string. The listener
        // ignores its arguments and reads praiseCount from the bean again, so it shows whatever
        // count the helper has stored on the bean.
        GameCommentPraiseHelper.getInstance().bindToContext(ViewUtils.unwrapActivity(getContext()), String.valueOf(bean.comment.id),
                new StringBooleanListener() {
                    @Override
                    public void onResult(String commentId, boolean isPraise) {
                        praiseCountIcon.setCount(bean.comment.praiseCount);
                    }
                });
    }
}
