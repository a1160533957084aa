/*
 * Lets the user post a score together with a written comment and optional pictures, using
 * ScoreBaseFragment's emoji and picture panels. initViews finds the input and asks for the
 * keyboard half a second later. The commit menu item runs a permission-gated task that checks the
 * text, converts the rating, closes the keyboard and emoji panel, and calls
 * CommentPostPresenter.submitComment.
 */
package com.fenrevel.market.ui.comment;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.contract.comment.CommentEditView;
import com.fenrevel.market.comment.detail.CommentPostPresenter;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.SoftInputManager;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.widget.input.CommentInputView;

import java.util.ArrayList;

import ken.android.view.FindView;

/**
 * 用户打分页面
 *
 */

public class GameScoreFragment
        extends ScoreBaseFragment<CommentPostPresenter>
        implements CommentEditView {

    @FindView(R.id.fragment_score_rating)
    protected RatingBar scoreRating;

    @Override
    protected String getName() {
        return "GameScoreFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_commit;
    }

    @Override
    protected int getPictureViewId() {
        return R.id.fragment_score_picture;
    }

    @Override
    protected int getFaceFrameViewId() {
        return R.id.fragment_score_face_frame;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Assigned after super.initViews; the base class's onFaceClick and onPause rely on this
        // field being set.
        commentInput = (CommentInputView) findViewById(R.id.fragment_score_input);

        // The keyboard is requested through mHandler 500 ms after the views are set up.
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                SoftInputManager.getInstance().showKeyboardImplicit(commentInput);
            }
        }, 500L);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        BoxApplication.instance.runWhenPermitted(new Runnable() {
            @Override
            public void run() {
                // Trimmed text, so input made only of whitespace counts as empty and shows the
                // length toast.
                String inputText = commentInput.getTrimmedText("");
                if (TextUtils.isEmpty(inputText)) {
                    ToastHelper.getInstance().showLongToast(getString(R.string.toast_comment_length));
                    return;
                }
                ArrayList<String> pictureList = picturePanel.getPictures();
                // The rating's progress is doubled; for example, a progress of 4 is sent as a
                // score of 8.
                int score = scoreRating.getProgress() * 2;

                SoftInputManager.getInstance().hideKeyboardFromView(commentInput);
                emojiPanel.startAnimation(false);
                presenter.submitComment(score, inputText, pictureList);
            }
        });
        // Returns true for any menu item, whether or not BoxApplication goes on to run the task.
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Whether the back press is consumed depends entirely on what collapseIfExpanded returns.
        return emojiPanel.collapseIfExpanded();
    }

}
