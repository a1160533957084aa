/*
 * Routes clicks on the reply panel's send and cancel buttons to the fragment's sendComment and
 * hideReplyPanel through one shared listener that picks the action by view id. The constructor
 * also runs the input and face steps, but those assign nothing.
 */
package com.fenrevel.market.fragment.comment;

import android.view.View;

import com.gamebox.shiba.R;

public class CommentReplyBinder {

    public CommentReplyBinder(final BaseCommentReplyFragment fragment, View contentView) {
        bindInput(fragment, contentView);
        bindClickListeners(fragment, contentView);
        bindFace(fragment, contentView);
    }

    private void bindInput(BaseCommentReplyFragment fragment, View contentView) {

    }

    private void bindClickListeners(final BaseCommentReplyFragment fragment, View contentView) {
        View.OnClickListener clickListenerHolder = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view id decides the action; for example, a tap on layout_cancel only hides
                // the panel, and any other id is ignored.
                int buttonId = v.getId();
                if (buttonId == R.id.fragment_comment_reply_layout_send) {
                    fragment.sendComment();
                } else if (buttonId == R.id.fragment_comment_reply_layout_cancel) {
                    fragment.hideReplyPanel();
                }
            }
        };

        //多个按钮使用同一个监听，通过id区分处理
        View[] buttonIds = new View[]{
                contentView.findViewById(R.id.fragment_comment_reply_layout_send),
                contentView.findViewById(R.id.fragment_comment_reply_layout_cancel)};
        // Both buttons share the single listener created above rather than getting one each.
        for (View button : buttonIds) {
            button.setOnClickListener(clickListenerHolder);
        }
    }

    private void bindFace(BaseCommentReplyFragment fragment, View contentView) {

    }

}
