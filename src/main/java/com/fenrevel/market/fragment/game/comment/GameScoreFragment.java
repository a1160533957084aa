/*
 * Screen for writing a game review with a star rating, built on CommentEditFragment, which uses
 * the input, container and submit ids returned here. setupContentView binds the comment input and
 * opens it 500 ms later. The menu action rejects empty text with a toast; otherwise it collects
 * the chosen images and a score, hides the input, marks the panel as submitting and submits
 * through the presenter.
 */
package com.fenrevel.market.fragment.game.comment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;

import butterknife.BindView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.contract.game.comment.GameScoreView;
import com.fenrevel.market.presenter.game.comment.GameScorePresenter;
import com.fenrevel.market.utils.HandlerUtils;
import com.fenrevel.market.utils.ClickTracker;
import com.fenrevel.market.utils.ToastHelper;
import com.fenrevel.market.widget.input.CommentInputView;

import java.util.ArrayList;

public class GameScoreFragment extends CommentEditFragment<GameScorePresenter> implements GameScoreView {

    @BindView(R.id.l5)
    protected RatingBar mGameRatingBar;

    @Override
    protected String getName() {
        return "GameScoreFragment";
    }

    @Override
    protected int getMenuId() {
        return R.menu.b;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cj;
    }

    @Override
    protected void setupContentView(LayoutInflater inflater, View contentView) {
        super.setupContentView(inflater, contentView);
        // mCommentInput is assigned only after super.setupContentView, so it is set before the
        // delayed showInput runs.
        mCommentInput = (CommentInputView) findViewById(R.id.l8);
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            public void run() {
                ClickTracker.getInstance().showInput(mCommentInput);
            }
        }, 500);
    }

    @Override
    protected int getInputContainerId() {
        return R.id.l9;
    }

    @Override
    protected int getSubmitId() {
        return R.id.l_;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The check and the submit run on the main thread. The menu event still goes to
        // super at once, whatever the result.
        new Runnable() {
            public void run() {
                String content = mCommentInput.getContent("");
                // Empty text shows a toast, and nothing is submitted.
                if (TextUtils.isEmpty(content)) {
                    ToastHelper.getInstance().show(getString(R.string.gs));
                } else {
                    ArrayList<String> list = mImagePicker.getSelectedImages();
                    // The score doubles the bar's progress, so a progress of 4 submits 8.
                    int score = mGameRatingBar.getProgress() * 2;
                    ClickTracker.getInstance().hideInput(mCommentInput);
                    // The submitting flag is set before the request is made.
                    mInputPanel.setSubmitting(true);
                    mPresenter.submitComment(score, content, list);
                }
            }
        }.run();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // Back handling is left entirely to the input panel; super is never consulted.
        return mInputPanel.onBackPressed();
    }
}
