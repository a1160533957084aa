/*
 * Reply panel fragment that collects text and pictures and passes them to the subclass's
 * submitReply. It uses its own layout with no toolbar and is shown and hidden through fragment
 * transactions. When it becomes visible, the input takes focus and the keyboard opens after a
 * delay. Sending goes through the application's runWhenPermitted and turns away blank text.
 * refreshComments clears the input and hides the panel, and back first collapses the emoji panel
 * before hiding this panel.
 */
package com.fenrevel.market.fragment.comment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.contract.comment.CommentDetailView;
import com.fenrevel.market.ui.comment.ScoreBaseFragment;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.SoftInputManager;
import com.fenrevel.market.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import ken.android.view.ViewClick;

/**
 * 评论，详情的回复功能
 */
public abstract class BaseCommentReplyFragment<Presenter extends UploadPresenter> extends ScoreBaseFragment<Presenter> implements CommentDetailView {

    @Override
    protected int getPictureViewId() {
        return R.id.fragment_comment_reply_layout_picture;
    }

    @Override
    protected int getToolbarLayout() {
        // A toolbar layout of 0 means no toolbar is built around this panel.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_reply_layout;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        commentInput = contentView.findViewById(R.id.fragment_comment_reply_layout_input);
        // A clickable root takes the taps that land on empty parts of the panel, so they don't
        // reach views underneath.
        contentView.setClickable(true);
    }

    @ViewClick(R.id.fragment_comment_reply_layout_cancel)
    void hideReplyPanel() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The panel is hidden rather than removed, so the fragment and its input stay in place
        // until shown again.
        transaction.hide(this);
        commitSafely(transaction);
    }

    @ViewClick(R.id.fragment_comment_reply_layout_send)
    void sendComment() {
        BoxApplication.instance.runWhenPermitted(new Runnable() {
            @Override
            public void run() {
                // The text is trimmed first, so input made only of spaces counts as empty and
                // shows the length toast instead of being submitted.
                String commentText = commentInput.getTrimmedText("");
                if (TextUtils.isEmpty(commentText)) {
                    ToastHelper.getInstance().showLongToast(getString(R.string.toast_comment_reply_length));
                } else {
                    ArrayList<String> pictureList = picturePanel.getPictures();
                    // The keyboard and emoji panel are closed before submitReply is called.
                    SoftInputManager.getInstance().hideKeyboardFromView(commentInput);
                    emojiPanel.startAnimation(false);
                    submitReply(commentText, pictureList);
                }
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the panel is being shown and its view exists: 300 ms later, through mHandler,
        // the input is made focusable, takes focus and opens the keyboard.
        if (!hidden) {
            if (mContentView != null) {
                HandlerUtils.postDelayed(mHandler, new Runnable() {
                    @Override
                    public void run() {
                        commentInput.setFocusable(true);
                        commentInput.setFocusableInTouchMode(true);
                        commentInput.requestFocus();
                        SoftInputManager.getInstance().showKeyboardImplicit(commentInput);
                    }
                }, 300);
            }
        }
    }

    @Override
    public void refreshComments() {
        // Clears the input so the panel starts empty the next time it is shown, then hides it.
        commentInput.getText().clear();
        hideReplyPanel();
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled in order: first collapse an expanded emoji panel, then hide a visible
        // panel, and only otherwise fall through to the base class.
        if (emojiPanel.collapseIfExpanded()) {
            return true;
        } else if (!isHidden()) {
            hideReplyPanel();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    protected int getFaceFrameViewId() {
        return R.id.fragment_comment_reply_layout_face_frame;
    }

    protected abstract void submitReply(String comment, List<String> pictures);
}
