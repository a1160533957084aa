/*
 * Base for a comment-entry overlay that a host adds hidden and then shows; subclasses send the
 * text through sendComment. When shown, focus moves to the input field and the keyboard opens
 * after a 300 ms delay. Send checks the text, gathers the picked images, hides the keyboard and
 * panel, then hands off. Cancel, resetInput and back presses all hide the fragment through a
 * transaction instead of removing it.
 */
package com.fenrevel.market.fragment.comment;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.contract.comment.input.CommentContract;
import com.fenrevel.market.fragment.game.comment.GameCommentFragment;
import com.fenrevel.market.presenter.comment.NoticeActivity;
import com.fenrevel.market.util.ClickTracker;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.widget.input.CommentInputView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommentBaseFragment<Presenter extends NoticeActivity> extends GameCommentFragment<Presenter> implements CommentContract {

    @Override
    protected int getLayoutId() {
        return R.layout.b_;
    }

    @Override
    protected int getExtraLayoutId() {
        // Zero means no extra layout is added to this screen.
        return 0;
    }

    @Override
    protected void initView(LayoutInflater inflater, View baseView) {
        super.initView(inflater, baseView);
        inputView = (CommentInputView) baseView.findViewById(R.id.gx);
        // A clickable root takes the touches itself, so they do not reach the views lying under
        // the overlay.
        baseView.setClickable(true);
    }

    @Override
    protected int getRecyclerId() {
        return R.id.gz;
    }

    @Override
    protected int getRefreshId() {
        return R.id.h0;
    }

    @OnClick(R.id.gw)
    void onCancelClick() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.hide(this);
        transaction.commit();
    }

    @OnClick(R.id.gy)
    void onSendClick() {
        // The send work runs later as a posted task rather than inside the click itself.
        BoxApplication.instance.post(new Runnable() {
            @Override
            public void run() {
                String content = inputView.getInputText("");
                // Empty text only shows a toast; nothing is sent and the input stays open.
                if (TextUtils.isEmpty(content)) {
                    ToastHelper.getInstance().show(getString(R.string.gt));
                } else {
                    ArrayList<String> images = imagePicker.getSelectedImages();
                    ClickTracker.getInstance().hideSoftInput(inputView);
                    panelView.setPanelVisible(false);
                    sendComment(content, images);
                }
            }
        });
    }

    /**
     * Receives text that is never empty plus the selected images.
     */
    protected abstract void sendComment(String content, List<String> images);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when becoming visible and once the content view exists; the 300 ms delay lets the
        // show finish before the keyboard is requested.
        if (!hidden && mContentView != null) {
            HandlerUtils.postDelayed(mHandler, new Runnable() {
                @Override
                public void run() {
                    inputView.setFocusable(true);
                    inputView.setFocusableInTouchMode(true);
                    inputView.requestFocus();
                    ClickTracker.getInstance().showSoftInput(inputView);
                }
            }, 300);
        }
    }

    @Override
    public void resetInput() {
        inputView.getText().clear();
        // Clears the text first so the next time the overlay opens it starts empty.
        onCancelClick();
    }

    @Override
    public boolean onBackPressed() {
        // An open panel takes the back press first; next a visible overlay hides itself, and only
        // a hidden one lets the base class handle it.
        if (panelView.handleBackPressed()) return true;
        if (!isHidden()) {
            onCancelClick();
        } else return super.onBackPressed();
        return true;
    }
}
