/*
 * Reads the "url" string from mBundle after the parent's loadArguments has run, and gives it to
 * the view through getUrl; url stays null until loadArguments is called.
 */
package com.fenrevel.market.presenter.manager;

import android.os.Bundle;

import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.contract.user.MsgBaseView;

public class UrlPresenter extends UploadPresenter<MsgBaseView> {
    private String url;

    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);
        url = mBundle.getString("url");
    }

    public String getUrl() {
        return url;
    }
}
