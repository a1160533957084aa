/*
 * Pages a list of games for the game id given as "_id" in the arguments. loadArguments must run
 * first, because each loadPage request sends targetId along with the page number passed in by the
 * base list.
 */
package com.fenrevel.market.presenter.game.detail;

import android.os.Bundle;

import com.fenrevel.market.gamepage.GameInfoListPresenterBase;
import com.fenrevel.market.network.api.game.detail.SmallTypeGames;

public class GameReplyListPresenter extends GameInfoListPresenterBase {

    protected String targetId;

    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);

        targetId = mBundle.getString("_id");
    }

    @Override
    protected void loadPage(int page) {
        SmallTypeGames request = new SmallTypeGames();
        request.setGameId(targetId);
        request.setPage(page);
        sendRequest(request, listCallback);
    }
}
