/*
 * Pages games for one category id taken from the bundle's "_id" entry, sending a by-category
 * request with that id and the page number to the shared list callback.
 */
package com.fenrevel.market.gamepage;

import android.os.Bundle;

import com.fenrevel.market.game.GameByCategoryRequest;

public class GameIdListPresenter extends GameInfoListPresenterBase {

    protected String gameId;

    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);

        gameId = mBundle.getString("_id");
    }

    @Override
    protected void loadPage(int page) {
        final GameByCategoryRequest request = new GameByCategoryRequest();
        request.setCategoryId(gameId);
        request.setPage(page);
        sendRequest(request, listCallback);
    }
}
