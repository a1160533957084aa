/*
 * Builds a game detail page from up to four sub-requests that share one game id. onPrepare creates
 * each one, adds it to the inherited subRequests list and keeps a reference in a field.
 * mergeSubResult later compares each finished sub-request with those references and stores its
 * result in the matching field of mainResult.data.
 */
package com.fenrevel.market.page;

import com.fenrevel.market.bean.data.GameDetailData;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.api.game.detail.GameDetail;
import com.fenrevel.market.network.api.game.detail.GameFollowStatus;
import com.fenrevel.market.network.api.game.detail.RelatedGames;
import com.fenrevel.market.network.api.game.detail.SmallTypeGames;
import com.fenrevel.market.network.BaseRequest;
import com.fenrevel.market.network.CompositeRequest;
import com.fenrevel.market.user.account.UserManager;

public class GameDetailPageRequest extends CompositeRequest<GameDetailData> {

    /**
     * These fields are only assigned in onPrepare and serve as keys for mergeSubResult. Their
     * names do not follow their types: archiveRequest holds the GameDetail request and
     * configRequest holds the RelatedGames request.
     */
    private GameDetail archiveRequest;
    private SmallTypeGames recommendRequest;
    private RelatedGames configRequest;
    /**
     * Stays null for a logged-out user, because onPrepare then adds no follow-status sub-request
     * and mCollectResponseBean is never written.
     */
    private GameFollowStatus collectRequest;

    /**
     * Must be set before onPrepare runs, because it is copied into every sub-request there; null
     * is passed on as is.
     */
    private String gameId;

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    protected void onPrepare() {
        GameDetail detailRequest = new GameDetail();
        detailRequest.setGameId(gameId);
        subRequests.add(detailRequest);
        archiveRequest = detailRequest;

        SmallTypeGames gameRequest = new SmallTypeGames();
        gameRequest.setGameId(gameId);
        // Only four small-type games are requested for this page.
        gameRequest.setPageSize(4);
        subRequests.add(gameRequest);
        recommendRequest = gameRequest;

        RelatedGames relatedRequest = new RelatedGames();
        relatedRequest.setGameId(gameId);
        subRequests.add(relatedRequest);
        configRequest = relatedRequest;

        // The follow status is only requested for a logged-in user.
        if (UserManager.getInstance().isLoggedIn()) {
            GameFollowStatus followStatus = new GameFollowStatus();
            followStatus.setGameId(gameId);
            subRequests.add(followStatus);
            collectRequest = followStatus;
        }
    }

    @Override
    protected void handleSubResult(EntityResponseBean<GameDetailData> mainResult, BaseRequest subRequest, EntityResponseBean subResult, int index) {
    }

    @Override
    protected void mergeSubResult(EntityResponseBean<GameDetailData> mainResult, BaseRequest subRequest, EntityResponseBean subResult, int index) {
        // Results are routed by comparing against the stored requests. GameDetail goes to
        // mGameDetailResponseBean, SmallTypeGames to mRecommendResponseBean, RelatedGames to
        // mSmallTypeResponseBean and GameFollowStatus to mCollectResponseBean.
        if (subRequest.equals(archiveRequest)) {
            mainResult.data.mGameDetailResponseBean = subResult;
        } else if (subRequest.equals(recommendRequest)) {
            mainResult.data.mRecommendResponseBean = subResult;
        } else if (subRequest.equals(configRequest)) {
            mainResult.data.mSmallTypeResponseBean = subResult;
        } else if (subRequest.equals(collectRequest)) {
            mainResult.data.mCollectResponseBean = subResult;
        }
    }
}
