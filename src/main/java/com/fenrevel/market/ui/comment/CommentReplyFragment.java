/*
 * Reply composer for a single comment. The host first passes the main comment to setComment; each
 * setReplyTo call then picks the reply target, gives the main comment to the presenter and sets
 * the input hint. Submitted text and pictures are sent to the current target through
 * CommentReplyPresenter.
 */
package com.fenrevel.market.ui.comment;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.fragment.comment.BaseCommentReplyFragment;
import com.fenrevel.market.comment.detail.CommentReplyPresenter;

import java.util.List;

public class CommentReplyFragment extends BaseCommentReplyFragment<CommentReplyPresenter> {
    protected CommentItemBean comment;

    protected CommentItemBean replyTo;

    @Override
    protected String getName() {
        return "CommentReplyFragment";
    }

    public void setComment(CommentItemBean comment) {
        this.comment = comment;
    }

    public void setReplyTo(CommentItemBean target) {
        replyTo = target;

        presenter.setCommentItem(comment);

        // When the target was written by the main comment's poster, the hint uses the text_poster
        // string instead of the nickname. Both user ids must be non-null, and setComment must have
        // been called first.
        boolean isPoster = comment.commentUser.id.equals(target.commentUser.id);
        commentInput.setHint(getResources().getString(R.string.hint_input_reply_to,
                isPoster ? getString(R.string.text_poster) : target.commentUser.nickName));
    }

    @Override
    protected void submitReply(String content, List<String> pictureList) {
        presenter.submitReply(replyTo, content, pictureList);
    }
}
