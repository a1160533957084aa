/*
 * Posts a comment on an archive, uploading the attached photos first when there are any. Without
 * photos, the comment is posted at once with an empty image list. With photos, the inherited
 * upload flow fills fileKeys with the server keys; after the last file finishes, it calls
 * dispatch, which posts the comment with those keys.
 */
package com.fenrevel.market.comment;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.game.comment.CommentBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.comment.CommentDetailView;
import com.fenrevel.market.archive.comment.CommentPostRequest;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.n.c.archive.ArchiveLikeNotifier;

import java.util.ArrayList;
import java.util.List;

public class CommentSubmitPresenter extends UploadPresenter<CommentDetailView> {

    public void submitComment(final ArchiveBean bean, final String content, final List<String> photos) {
        showLoading(R.string.dlg_loading_comment);
        // The same list instance also goes into the args array, so by the time dispatch runs it
        // holds the uploaded keys in photo order.
        final List<String> fileKeys = new ArrayList<>();
        if (photos.isEmpty()) {
            postComment(bean, content, fileKeys);
        } else {
            uploadImages(photos, fileKeys, new Object[]{bean, content, fileKeys});
        }
    }

    protected void postComment(final ArchiveBean archive, String content, final List<String> fileKeys) {
        CommentPostRequest request = new CommentPostRequest();
        request.setRecordId(String.valueOf(archive.id));
        request.setContent(content);
        // The keys are sent as a JSON array of strings; a comment without photos sends an empty
        // array.
        request.setImgs(JsonParser.getInstance().toJson(fileKeys, String.class));
        sendRequest(request, new ResponseCallback<CommentBean>() {
            @Override
            public void onSuccess(EntityResponseBean<CommentBean> response) {
                super.onSuccess(response);
                // The new count is set on the caller's ArchiveBean before the notifier receives
                // that same object.
                archive.commentCount += 1;
                ArchiveLikeNotifier.getInstance().onArchiveRefresh(archive);
                ToastHelper.getInstance().showLongToastRes(R.string.toast_comment_success);
                model.refreshComments();
            }

            @Override
            public void onFailure(EntityResponseBean<CommentBean> response) {
                super.onFailure(response);
                ToastHelper.getInstance().showLongToast(response.msg);
            }

            @Override
            public void onFinish(EntityResponseBean<CommentBean> response) {
                super.onFinish(response);
                // Dismisses every dialog of the activity, including the loading dialog opened in
                // submitComment.
                DialogManager.getInstance().dismissAll(activity);
            }
        });
    }

    @Override
    protected void dispatch(int code, Object... args) {
        // The casts follow the order of the array built in submitComment: archive, content, then
        // the key list.
        postComment((ArchiveBean) args[0], (String) args[1], (List<String>) args[2]);
    }

}
