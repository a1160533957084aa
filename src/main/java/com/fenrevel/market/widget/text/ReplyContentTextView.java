/*
 * Shows a comment's text in an expandable view. The rendered text is cached on the comment, and
 * the comment's mSelect flag tracks the view's selected state. bindComment builds and shows the
 * text, and toggleExpanded writes the selected state back to the comment.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.fenrevel.market.bean.game.comment.CommentBean;
import com.fenrevel.market.helper2.EmojiManager;
import com.fenrevel.market.text.link.LinkSpan;
import com.fenrevel.market.text.link.LinkTouchHandler;
import com.fenrevel.market.widget.game.detail.GameDetailMoreView;

public class ReplyContentTextView extends GameDetailMoreView {

    private CommentBean comment;

    public ReplyContentTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindComment(CommentBean comment) {
        this.comment = comment;
        // Restores the selected state that toggleExpanded last stored on this comment, so a reused
        // view shows the comment as it was left.
        setSelected(this.comment.mSelect);

        if (this.comment != null) {
            // Official comments get link spans and the link touch handler so their links react to
            // taps. Other comments only get emoji conversion.
            if (comment.isOfficial()) {
                this.comment.mShowSequence = EmojiManager.getInstance().toEmojiSpannable(new LinkSpan.Builder().setSequence(this.comment.content).build());
                setMovementMethod(LinkTouchHandler.getInstance());
            } else {
                this.comment.mShowSequence = EmojiManager.getInstance().toEmojiSpannable(this.comment.content);

            }
        }

        // The rendered sequence is rebuilt and stored on the comment on every bind, before it is
        // displayed.
        setText(this.comment.mShowSequence);
    }

    @Override
    protected void toggleExpanded() {
        super.toggleExpanded();
        // Runs after super, so isSelected() already holds the toggled state.
        comment.mSelect = isSelected();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
