/*
 * Shows one comment and pages through its replies, for either a game or a save depending on the
 * is_game bundle entry. loadArguments must run before load, because load and loadPage read
 * commentItem, flag and isGame, which it fills from the bundle. When flag is set, the passed item
 * is replaced by the server's copy before the base ListPresenter load starts, so reply pages are
 * requested with the refreshed comment's id. Reply pages and a failed comment fetch both end in
 * listCallback, which the base list owns.
 */
package com.fenrevel.market.comment.detail;

import android.os.Bundle;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.comment.CommentListView;
import com.fenrevel.market.game.comment.CommentDetailRequest;
import com.fenrevel.market.game.comment.CommentItemsRequest;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.presenter.tab.ListPresenter;

/**
 * 评论详情
 */
public class CommentDetailPresenter extends ListPresenter<CommentListView, CommentItemBean> {

    /**
     * 为true时先从服务器获取评论
     */
    private boolean flag;
    /**
     * 是否为游戏评论, 否则为存档评论
     */
    private boolean isGame;
    /**
     * 评论的Item结构
     */
    private CommentItemBean commentItem;

    public boolean isGame() {
        return isGame;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * 构件类初始化的数据填充
     *
     * @param arguments 数据bundle
     */
    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);

        // Bundle.getParcelable returns null when "data" is absent, and both load and loadPage
        // dereference commentItem.comment.id, so this entry is required.
        commentItem = mBundle.getParcelable("data");
        flag = mBundle.getBoolean("flag");
        isGame = mBundle.getBoolean("is_game");
    }

    /**
     * 数据加载请求处理
     */
    @Override
    public void load() {
        // When flag is true, the comment is fetched again by id before it is shown and its reply
        // list loads. Otherwise the passed item is shown directly and the reply list starts loading.
        if (flag) {
            // Picks the same game/save prefix that loadPage uses for the reply list.
            String path = isGame ? "game/comment/getComment" : "save/comment/getComment";
            CommentDetailRequest request = new CommentDetailRequest();
            request.setPath(path);
            request.setCommentId(String.valueOf(commentItem.comment.id));
            sendRequest(request, new ResponseCallback<CommentItemBean>() {
                @Override
                public void onSuccess(EntityResponseBean<CommentItemBean> data) {
                    super.onSuccess(data);
                    // From here on loadPage reads the id of this server copy, not of the item
                    // passed in the bundle.
                    commentItem = data.data;
                    model.showComment(commentItem, flag);
                    // The qualified call is needed inside the anonymous callback, where a plain
                    // super would mean ResponseCallback; it starts the base list paging only after
                    // the comment is shown.
                    CommentDetailPresenter.super.load();
                }

                @Override
                public void onFailure(EntityResponseBean<CommentItemBean> data) {
                    super.onFailure(data);
                    // The raw cast hands the single-comment response to the list callback, whose
                    // type argument differs, so a failed fetch shows through the list's failure
                    // path and the replies are never requested.
                    listCallback.onFailure((EntityResponseBean) data);
                }
            });
        } else {
            model.showComment(commentItem, flag);
            super.load();
        }
    }

    /**
     * 评分查看回复列表数据请求处理
     *
     * @param page 翻页序号
     */
    @Override
    protected void loadPage(int page) {
        // page comes from the base ListPresenter; the request carries the comment id and that
        // page.
        String path = isGame ? "game/comment/replyList" : "save/comment/replyList";
        CommentItemsRequest request = new CommentItemsRequest();
        request.setPath(path);
        request.setCommentId(String.valueOf(commentItem.comment.id));
        request.setPage(page);
        sendRequest(request, listCallback);
    }
}
