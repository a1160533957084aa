/*
 * Loads the games for one tag, page by page. The GameTagInfo and a flag are read from the
 * arguments, init passes the tag to the view, and each page request carries the tag's id.
 */
package com.fenrevel.market.presenter.game.tag;

import android.os.Bundle;

import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.network.api.game.category.GamesByTag;
import com.fenrevel.market.gamepage.GameInfoListPresenterBase;
import com.fenrevel.market.contract.game.tag.TagView;

public class GameTagDetailPresenter extends GameInfoListPresenterBase<TagView> {
    private boolean flagged;
    private GameTagInfo tagInfo;

    @Override
    public boolean isTitleLinear() {
        // The flag inverts the title layout: a flagged screen reports a non-linear title.
        return !flagged;
    }

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        tagInfo = mBundle.getParcelable("data");
        flagged = mBundle.getBoolean("flag");
    }

    @Override
    public void init() {
        super.init();
        model.onTagSelected(tagInfo);
    }

    public boolean isFlagged() {
        return flagged;
    }

    @Override
    protected void loadPage(int page) {
        GamesByTag gamesByTag = new GamesByTag();
        // The numeric tag id is sent as a string, and the response goes straight to listCallback.
        gamesByTag.setTagId(String.valueOf(tagInfo.id));
        gamesByTag.setPage(page);
        sendRequest(gamesByTag, listCallback);
    }
}
