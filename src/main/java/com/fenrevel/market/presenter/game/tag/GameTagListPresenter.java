/*
 * Shows a tag list passed in under "list_data" without any network call; load hands the whole list
 * to the view at once.
 */
package com.fenrevel.market.presenter.game.tag;

import android.os.Bundle;

import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.contract.game.tag.TagListView;

import java.util.ArrayList;

public class GameTagListPresenter extends ListPresenter<TagListView, GameTagInfo> {
    private ArrayList<GameTagInfo> tagList = new ArrayList<>();

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        ArrayList<GameTagInfo> parcelableArrayList = mBundle.getParcelableArrayList("list_data");
        // addAll throws on a null list, so the bundle must carry "list_data". Each call of
        // loadArguments appends to the tags already held.
        tagList.addAll(parcelableArrayList);
    }

    @Override
    public void load() {
        model.showTags(tagList);
    }
}
