/*
 * Report page presenter with no view type argument. isTitleLinear returns false, and
 * onReportSuccess ignores its three arguments, shows a long success toast and finishes the
 * activity.
 */
package com.fenrevel.market.game.search2;

import com.gamebox.shiba.R;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.ToastHelper;

public class SearchReportPresenter extends UploadPresenter {

    @Override
    public boolean isTitleLinear() {
        return false;
    }

    public void onReportSuccess(String appName, String reason, String inputValue) {
        ToastHelper.getInstance().showLongToastRes(R.string.toast_game_search_report_success);
        activity.finish();
    }
}
