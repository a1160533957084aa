/*
 * Pages games for a tag and sub-tag in a chosen order, reading "_id", "sub_id" and "order_by" from
 * the bundle and sending them with each page in a GamesByTagV2 request.
 */
package com.fenrevel.market.gamepage.category;

import android.os.Bundle;

import com.fenrevel.market.network.api.game.category.GamesByTagV2;
import com.fenrevel.market.gamepage.GameInfoListPresenterBase;
import com.fenrevel.market.tracking.HomeGameEvents;
import com.fenrevel.market.contract.game.category.GameCategoryDetailView;

public class GameOrderedListPresenter extends GameInfoListPresenterBase<GameCategoryDetailView> {

    private String tagId;
    private String subId;
    private String mOrderBy;
    private boolean isFlagSet;

    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);

        // Only a "home_game" event id, compared ignoring case, switches the reported click and
        // download events to the home feature-list ones.
        if ("home_game".equalsIgnoreCase(eventId)) {
            clickEventName = HomeGameEvents.gameFeatureListClick;
            downEventName = HomeGameEvents.gameFeatureListDownload;
        }

        tagId = mBundle.getString("_id");
        mOrderBy = mBundle.getString("order_by");

        subId = mBundle.getString("sub_id");
        // Stored for callers through isFlagSet; it has no effect on the request.
        isFlagSet = mBundle.getBoolean("flag");
    }

    public boolean isFlagSet() {
        return isFlagSet;
    }

    @Override
    protected void loadPage(int page) {
        final GamesByTagV2 gameByCategoryRequest = new GamesByTagV2();
        // The sub id goes out as the tag id, and "_id" goes out as the main tag id.
        gameByCategoryRequest.setTagId(subId);
        gameByCategoryRequest.setOrderType(mOrderBy);
        gameByCategoryRequest.setMainTagId(tagId);
        gameByCategoryRequest.setPage(page);
        sendRequest(gameByCategoryRequest, listCallback);

    }
}
