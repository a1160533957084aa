/*
 * Only overrides getLayoutResId to return 0; everything else comes from UploadPresenter unchanged.
 */
package com.fenrevel.market.game.search2;

import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.contract.game.search.SearchView;

public class SearchHistoryPresenter extends UploadPresenter<SearchView> {
    @Override
    public int getLayoutResId() {
        return 0;
    }
}
