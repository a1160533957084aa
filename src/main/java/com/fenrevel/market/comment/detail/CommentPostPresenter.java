/*
 * Posts a new rated comment for the game or save whose id arrives as "_id", uploading any chosen
 * images first. submitComment shows a loading dialog and either calls doComment at once or passes
 * the images to UploadPresenter.uploadImages together with a packed argument array. After the
 * upload, the base class calls dispatch, which unpacks that array and calls doComment. On success
 * doComment builds a local item, hands it to CommentReplyNotifier, shows a toast and closes the
 * activity. onFinish dismisses the dialogs whether the request succeeded or failed.
 */
package com.fenrevel.market.comment.detail;

import android.os.Bundle;

import com.gamebox.shiba.R;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.bean.game.comment.CommentBean;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.comment.CommentEditView;
import com.fenrevel.market.game.comment.CommentSubmitRequest;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.n.c.comment.CommentReplyNotifier;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 撰写评论处理
 */
public class CommentPostPresenter extends UploadPresenter<CommentEditView> {

    /**
     * 评论的游戏id/存档id
     */
    private String targetId = "";

    /**
     * 构件类初始化的数据填充
     *
     * @param arguments 数据bundle
     */
    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);

        // Overwrites the "" default; Bundle.getString returns null when the key is absent, and
        // that value is then sent as the game id.
        targetId = mBundle.getString("_id");
    }

    /**
     * 提交评论, 首先进行图片上传处理
     *
     * @param rating   评论分数
     * @param content  评论文字内容
     * @param postions 上传图片列表
     */
    public void submitComment(final int rating, final String content, List<String> postions) {
        showLoading(R.string.dlg_loading_comment);
        // uris is both the upload target and params[2], so dispatch submits the same
        // instance.
        final ArrayList<String> uris = new ArrayList<>();
        // With no images the upload step is skipped and uris stays empty when it is serialized.
        if (postions.isEmpty()) {
            doComment(rating, content, uris);
        } else {
            // dispatch casts params[0] back to Integer and the others to String and List, so the
            // order and types here must match it.
            uploadImages(postions, uris, new Object[]{Integer.valueOf(rating), content, uris});
        }
    }

    /**
     * 提交评论, 提交到服务器并处理服务器返回结果
     *
     * @param rating  评论分数
     * @param content 评论文字内容
     * @param uris    上传图片列表
     */
    protected void doComment(final int rating, final String content, List<String> uris) {
        CommentSubmitRequest request = new CommentSubmitRequest();
        request.setGameId(targetId);
        request.setContent(content);
        // The raw rating goes to the server as a string; only the local item below stores it
        // halved.
        request.setStar(String.valueOf(rating));
        request.setImgs(JsonParser.getInstance().toJson(uris, String.class));
        sendRequest(request, new ResponseCallback<CommentBean>() {
            @Override
            public void onSuccess(EntityResponseBean<CommentBean> data) {
                super.onSuccess(data);
                CommentItemBean commentItemBean = new CommentItemBean();
                // Integer division halves the rating: 10 gives 5, 7 gives 3.
                commentItemBean.star = rating / 2;
                commentItemBean.comment = data.data;
                commentItemBean.commentUser = UserManager.getInstance().getUserInfo();
                // Listeners get an item built locally from the server's comment, the current user
                // and the halved star, with no further request.
                CommentReplyNotifier.getInstance().onCommentAdded(commentItemBean);
                ToastHelper.getInstance().showLongToastRes(R.string.toast_comment_success);
                // The editor closes only on success; on failure the toast shows the server message
                // and the screen stays open.
                activity.finish();
            }

            @Override
            public void onFailure(EntityResponseBean<CommentBean> data) {
                super.onFailure(data);
                ToastHelper.getInstance().showLongToast(data.msg);
            }

            @Override
            public void onFinish(EntityResponseBean<CommentBean> data) {
                super.onFinish(data);
                // Dismisses this activity's dialogs, which includes the loading dialog from
                // submitComment.
                DialogManager.getInstance().dismissAll(activity);
            }
        });
    }

    /**
     * 上传图片完成后的回调处理, 继续提交评论文件到服务器
     *
     * @param params 回调处理参数
     */
    @Override
    protected void dispatch(int code, Object... params) {
        // The code argument is ignored; params follow the order built in submitComment.
        int rating = ((Integer) params[0]).intValue();
        String content = (String) params[1];
        List<String> uris = (List<String>) params[2];
        doComment(rating, content, uris);
    }
}
