/*
 * Pages the games of one publisher, sending the bundle's "_id" and "order_by" entries as publisher
 * and sort order in every page request.
 */
package com.fenrevel.market.gamepage;

import android.os.Bundle;

import com.fenrevel.market.game.GameByPublisherRequest;
import com.fenrevel.market.tracking.GameDetailEvents;
import com.fenrevel.market.tracking.HomeGameEvents;

public class PublisherGameListPresenter extends GameInfoListPresenterBase {

    private String publisherId = "";
    private String orderType = "";

    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);

        // The event id set by the base arguments decides which click and download event names this
        // list reports, compared ignoring case; for any other id, both names stay as the base left
        // them.
        if ("game_detail".equalsIgnoreCase(eventId)) {
            clickEventName = GameDetailEvents.detailManufacturerListClick;
            downEventName = GameDetailEvents.detailManufacturerListDownload;
        } else if ("home_game".equalsIgnoreCase(eventId)) {
            clickEventName = HomeGameEvents.gameFeatureListClick;
            downEventName = HomeGameEvents.gameFeatureListDownload;
        }
        publisherId = mBundle.getString("_id");
        // A missing "order_by" entry yields null here, replacing the empty default.
        orderType = mBundle.getString("order_by");
    }

    @Override
    protected void loadPage(int page) {
        final GameByPublisherRequest request = new GameByPublisherRequest();
        request.setPublisherId(publisherId);
        request.setOrderType(orderType);
        request.setPage(page);
        sendRequest(request, listCallback);
    }
}
