/*
 * Posts a reply to a comment, for a game or a save depending on is_game, uploading any images
 * first. The needed order is loadArguments, then init, which fixes replyPath, and setCommentItem
 * before a reply succeeds, because the success handler passes commentItem to the notifiers.
 * submitReply either calls doReply directly or uploads through UploadPresenter, whose completion
 * calls dispatch with the packed arguments, which then calls doReply. A successful reply builds a
 * local item, notifies the game or save listeners, shows a toast and asks the view to reload its
 * comments.
 */
package com.fenrevel.market.comment.detail;

import android.os.Bundle;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.comment.CommentBean;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.contract.comment.CommentDetailView;
import com.fenrevel.market.game.comment.CommentEditRequest;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.n.c.archive.CommentLikeNotifier;
import com.fenrevel.market.n.c.comment.CommentVoteNotifier;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回复处理
 */
public class CommentReplyPresenter extends UploadPresenter<CommentDetailView> {

    /**
     * Chooses both the reply path in init and the notifier in doReply's success handler.
     */
    protected boolean isGame;
    /**
     * 通知回复的评论
     */
    protected CommentItemBean commentItem;

    /**
     * Stays null until init runs.
     */
    protected String replyPath;

    /**
     * 构件类初始化的数据填充
     *
     * @param arguments 数据bundle
     */
    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);

        // init derives replyPath from this flag, so loadArguments must run first.
        // Otherwise isGame is still false and the save path is used.
        isGame = mBundle.getBoolean("is_game");
    }

    /**
     * 所有构件类的初始化
     */
    @Override
    public void init() {
        super.init();

        // Example: is_game true gives "game/comment/reply"; false or absent gives
        // "save/comment/reply".
        replyPath = isGame ? "game/comment/reply" : "save/comment/reply";
    }

    /**
     * The notifiers receive this item as the parent. The comment given to submitReply supplies the
     * id replied to and the replied user, and the two items can differ.
     */
    public void setCommentItem(final CommentItemBean commentItem) {
        this.commentItem = commentItem;
    }

    /**
     * 提交评价, 首先进行图片上传处理
     *
     * @param comment 评价的Item结构
     * @param content 回复文字内容
     * @param images  图片列表
     */
    public void submitReply(final CommentItemBean comment, final String content, List<String> images) {
        showLoading(R.string.dlg_loading_comment);
        // The same list is passed both as the second argument of uploadImages and as params[2].
        // dispatch therefore submits this very instance.
        final ArrayList<String> godImages = new ArrayList<>();
        // With no images the upload is skipped and an empty list is serialized.
        if (images.isEmpty()) {
            doReply(comment, content, godImages);
        } else {
            uploadImages(images, godImages, new Object[]{comment, content, godImages});
        }
    }

    /**
     * 提交评价, 提交到服务器并处理服务器返回结果
     *
     * @param comment 评价的Item结构
     * @param content 回复文字内容
     * @param images  图片列表
     */
    protected void doReply(final CommentItemBean comment, final String content, List<String> images) {
        CommentEditRequest request = new CommentEditRequest();
        request.setPath(replyPath);
        // The request targets the comment argument, not the commentItem field.
        request.setCommentId(String.valueOf(comment.comment.id));
        request.setContent(content);
        request.setImgs(JsonParser.getInstance().toJson(images, String.class));
        sendRequest(request, new ResponseCallback<CommentBean>() {
            @Override
            public void onSuccess(EntityResponseBean<CommentBean> data) {
                super.onSuccess(data);
                CommentItemBean replyComment = new CommentItemBean();
                replyComment.comment = data.data;
                replyComment.commentUser = UserManager.getInstance().getUserInfo();
                // The replied-to user comes from the comment being answered.
                replyComment.beRepliedUser = comment.commentUser;
                // The same flag that chose replyPath picks the listener set, so game and save
                // replies reach different notifiers.
                if (isGame) {
                    CommentVoteNotifier.getInstance().onReplySuccess(commentItem, replyComment);
                } else {
                    CommentLikeNotifier.getInstance().onReplySuccess(commentItem, replyComment);
                }
                ToastHelper.getInstance().showLongToastRes(R.string.toast_reply_success);
                // The view reloads from the server instead of inserting the local item.
                model.refreshComments();
            }

            @Override
            public void onFailure(EntityResponseBean<CommentBean> data) {
                super.onFailure(data);
                ToastHelper.getInstance().showLongToast(data.msg);
            }

            @Override
            public void onFinish(EntityResponseBean<CommentBean> data) {
                super.onFinish(data);
                // Closes the loading dialog shown in submitReply, on success or failure.
                DialogManager.getInstance().dismissAll(activity);
            }
        });
    }

    /**
     * 上传图片完成后的回调处理, 继续提交评价文件到服务器
     *
     * @param params 回调处理参数
     */
    @Override
    protected void dispatch(int code, Object... params) {
        // The code argument is ignored; the casts must match the array order built in submitReply.
        CommentItemBean comment = (CommentItemBean) params[0];
        String content = (String) params[1];
        List<String> images = (List<String>) params[2];
        doReply(comment, content, images);
    }
}
