/*
 * Lists games of one version type. loadArguments turns the int "type" argument into a string, and
 * loadPage sends it with each page number through listCallback.
 */
package com.fenrevel.market.game.type;

import android.os.Bundle;

import com.fenrevel.market.game.GameByVersionTypeRequest;
import com.fenrevel.market.gamepage.GameInfoListPresenterBase;

/**
 * 版游
 */
public class GameTypeFragment extends GameInfoListPresenterBase {

    String mType = null;

    @Override
    public void loadArguments(Bundle intent) {
        super.loadArguments(intent);
        // Bundle.getInt returns 0 for a missing key, so an absent argument becomes "0".
        this.mType = String.valueOf(mBundle.getInt("type"));
    }

    @Override
    protected void loadPage(int page) {
        GameByVersionTypeRequest requestBean = new GameByVersionTypeRequest();
        requestBean.setVersionType(mType);
        requestBean.setPage(page);

        sendRequest(requestBean, listCallback);
    }
}
