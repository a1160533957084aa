/*
 * Shared base for comment-and-score forms. It holds the text input reference plus an emoji panel
 * and a picture panel, adds both panels as child fragments into containers whose ids subclasses
 * supply, and registers a PointDialog with DialogManager. Emoji taps insert the face name into the
 * input, while a picture pick or a close request hides the keyboard and collapses the emoji panel.
 * Subclasses must assign commentInput in their own initViews, since this class only declares it.
 */
package com.fenrevel.market.ui.comment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.fenrevel.market.bean.settings.FaceItemBean;
import com.fenrevel.market.callback.face.FaceClickListener;
import com.fenrevel.market.contract.comment.CommentBaseView;
import com.fenrevel.market.dialog.PointDialog;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.fragment.face.FacePagerFragment;
import com.fenrevel.market.fragment.face.ReplyPictureFragment;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.SoftInputManager;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.widget.input.CommentInputView;

public abstract class ScoreBaseFragment<Presenter extends UploadPresenter> extends BaseToolbarFragment<Presenter> implements CommentBaseView, FaceClickListener {
    /**
     * Null until a subclass assigns it; onPause, onFaceClick and the subclass's submit code all
     * use it.
     */
    protected CommentInputView commentInput = null;
    /**
     * Each fragment instance creates its own panels here; they are attached to the screen only in
     * initViews.
     */
    protected FacePagerFragment emojiPanel = new FacePagerFragment();
    protected ReplyPictureFragment picturePanel = new ReplyPictureFragment();

    /**
     * Id of the container that receives the picture panel; the layout must contain it when
     * initViews commits.
     */
    protected abstract int getPictureViewId();

    protected abstract int getFaceFrameViewId();


    @Override
    public void onPause() {
        super.onPause();
        SoftInputManager.getInstance().hideKeyboardFromView(commentInput);
    }

    public void uploadPictures() {
        picturePanel.upload();
    }

    /**
     * The picture panel tells its host that a pick is starting: the keyboard and emoji panel make
     * way. (Calling upload here again would loop.)
     */
    @Override
    public void onPickPicture() {
        onClose();
    }

    @Override
    public void onFaceClick(FaceItemBean faceItem) {
        commentInput.insertText(faceItem.name);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        // The dialog is given this fragment as its object and handed to DialogManager for the
        // current activity.
        PointDialog pointDialog = new PointDialog(activity);
        pointDialog.setObject(this);
        DialogManager.getInstance().addDialog(activity, pointDialog);

        // Both panels are added in one child-fragment transaction, and each is marked ready and
        // given its listeners before it is added.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        picturePanel.markReady();
        picturePanel.setListener(this);
        transaction.add(getPictureViewId(), picturePanel);

        emojiPanel.markReady();
        // This fragment is set as the emoji panel's object, page listener and close listener.
        emojiPanel.setObject(this);
        emojiPanel.setPageListener(this);
        emojiPanel.setCloseListener(this);
        transaction.add(getFaceFrameViewId(), emojiPanel);

        commitSafely(transaction);
    }

    @Override
    public void onClose() {
        // Hides the keyboard for the whole activity, unlike onPause, which hides it from
        // commentInput only.
        SoftInputManager.getInstance().hideKeyboard(activity);
        emojiPanel.collapseIfExpanded();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result also reaches the picture panel, after the base handling.
        picturePanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        return emojiPanel.collapseIfExpanded();
    }
}
