/*
 * Pages a game list by the bundle's "code" entry, building an area-game request for each requested
 * page and handing the reply to the shared list callback.
 */
package com.fenrevel.market.gamepage;

import android.os.Bundle;

import com.fenrevel.market.game.AreaGameRequest;

public class GameCodeListPresenter extends GameInfoListPresenterBase {

    String gameCode = null;

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);

        gameCode = mBundle.getString("code");
    }

    @Override
    protected void loadPage(int page) {
        final AreaGameRequest areaGameRequest = new AreaGameRequest();
        areaGameRequest.setCode(gameCode);
        areaGameRequest.setPage(page);
        sendRequest(areaGameRequest, listCallback);
    }
}
