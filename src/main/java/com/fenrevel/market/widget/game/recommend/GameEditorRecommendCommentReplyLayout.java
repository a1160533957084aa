/*
 * Shows a preview of a comment's replies: up to the first two replies, each rendered with
 * getReplySequence, plus a "view all" link. The two reply rows depend on the list size, while the
 * link depends on the separate replyCount, so a caller can pass a short preview list together with
 * the full total.
 */
package com.fenrevel.market.widget.game.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.comment.CommentItemBean;

import java.util.List;

public class GameEditorRecommendCommentReplyLayout extends LinearLayout {

    public GameEditorRecommendCommentReplyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView replyInfoFirst;

    private TextView replyInfoSecond;

    private TextView replyInfoMore;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.replyInfoFirst = (TextView) findViewById(R.id.fragment_game_editor_detail_item_comment_content_reply_info_1);
        this.replyInfoSecond = (TextView) findViewById(R.id.fragment_game_editor_detail_item_comment_content_reply_info_2);
        this.replyInfoMore = (TextView) findViewById(R.id.fragment_game_editor_detail_item_comment_content_reply_info_more);
    }

    /**
     * replies must be non-null. E.g. one reply in the list with replyCount 5 shows the first row,
     * hides the second and shows "查看全部5条回复 >"; an empty list with replyCount 0 hides all three
     * views.
     */
    public void bindReplies(List<CommentItemBean> replies, int replyCount) {
        int currentReplySize = replies.size();
        if (0 < currentReplySize) {
            CommentItemBean itemBean = replies.get(0);
            this.replyInfoFirst.setText(itemBean.getReplySequence());
            this.replyInfoFirst.setVisibility(View.VISIBLE);
        } else {
            this.replyInfoFirst.setVisibility(View.GONE);
        }
        if (1 < currentReplySize) {
            CommentItemBean itemBean = replies.get(1);
            this.replyInfoSecond.setText(itemBean.getReplySequence());
            this.replyInfoSecond.setVisibility(View.VISIBLE);
        } else {
            this.replyInfoSecond.setVisibility(View.GONE);
        }
        // The threshold of two matches the two inline rows, so the link appears only when
        // replyCount exceeds them.
        if (2 < replyCount) {
            this.replyInfoMore.setText(String.format("查看全部%s条回复 >", replyCount));
            this.replyInfoMore.setVisibility(View.VISIBLE);
        } else {
            this.replyInfoMore.setVisibility(View.GONE);
        }
    }
}
