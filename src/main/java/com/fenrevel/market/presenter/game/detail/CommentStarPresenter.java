/*
 * Loads the star summary for a game or save, then pages its comment list, with mType moving from
 * TYPE_IDE to TYPE_STAR and then TYPE_LIST. setTargetId must be called before load, because both
 * requests send targetId. In TYPE_IDE, loadStars first fetches the stars; on success it advances
 * to TYPE_STAR and calls load again, so the base list load runs. After a page arrives,
 * onDataLoaded sets TYPE_LIST, and from then on loadStars matches no case and sends nothing.
 * switchToList goes back to TYPE_STAR to reload the list without the stars.
 */
package com.fenrevel.market.presenter.game.detail;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.game.comment.CommentStarBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.game.detail.CommentStarView;
import com.fenrevel.market.game.comment.CommentListRequest;
import com.fenrevel.market.game.comment.CommentStarRangeRequest;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.presenter.tab.ListPresenter;

/**
 * 评论评分
 */
public class CommentStarPresenter extends ListPresenter<CommentStarView, CommentItemBean> {

    protected static final int TYPE_IDE = 0;
    protected static final int TYPE_STAR = 1;
    protected static final int TYPE_LIST = 2;

    protected int mType = TYPE_IDE;

    private String targetId;

    /**
     * 游戏/存档ID
     */
    public void setTargetId(String gameId) {
        targetId = gameId;
    }

    /**
     * 数据加载请求处理
     */
    @Override
    public void load() {
        loadStars(false);
    }

    /**
     * 游戏评分列表数据请求
     */
    public void switchToList() {
        // With TYPE_STAR set, loadStars goes straight to super.load; retryLoad only matters in
        // TYPE_IDE, so true has no effect here.
        mType = TYPE_STAR;
        loadStars(true);
    }

    /**
     * 游戏评分数据请求
     */
    public void loadStars(final boolean retryLoad) {
        switch (mType) {
            case TYPE_IDE: {
                CommentStarRangeRequest request = new CommentStarRangeRequest();
                request.setGameId(targetId);
                sendRequest(request, new ResponseCallback<CommentStarBean>() {
                    @Override
                    public void onSuccess(EntityResponseBean<CommentStarBean> data) {
                        super.onSuccess(data);
                        model.showStars(data.data);
                        // Set before calling load so that the second pass reaches TYPE_STAR and
                        // does not request the stars again.
                        mType = TYPE_STAR;
                        load();
                    }

                    @Override
                    public void onFailure(EntityResponseBean<CommentStarBean> data) {
                        super.onFailure(data);
                        // A failure also advances the state. Without retryLoad an empty failure
                        // goes to the list callback; with it the comment list loads anyway.
                        mType = TYPE_STAR;
                        if (!retryLoad) {
                            // 状态复原处理
                            listCallback.onFailure(new EntityResponseBean.Builder().build());
                        } else {
                            // 重试加载处理
                            load();
                        }
                    }
                });
                break;
            }
            case TYPE_STAR:
                super.load();
                break;
        }
    }

    @Override
    public void onDataLoaded(EntityResponseBean<ArrayDataBean<CommentItemBean>> data, boolean needRefresh) {
        super.onDataLoaded(data, needRefresh);
        // Set after the base has handled the page, which leaves load with nothing to send from
        // then on.
        mType = TYPE_LIST;
    }

    /**
     * 游戏详情评论评分数据请求处理
     *
     * @param page 翻页序号
     */
    @Override
    protected void loadPage(int page) {
        CommentListRequest request = new CommentListRequest();
        request.setPage(page);
        request.setGameId(targetId);
        // Pages go through listCallback, whose onDataLoaded above moves the state to TYPE_LIST.
        sendRequest(request, listCallback);
    }
}
