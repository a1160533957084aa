/*
 * Holds a DlgNoticeBean taken from the "data" argument so a view can read it through
 * getNoticeBean. The bean stays null until loadArguments has run.
 */
package com.fenrevel.market.picture;

import android.os.Bundle;

import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.bean.settings.DlgNoticeBean;

public class DlgNoticeFragment extends UploadPresenter {

    private DlgNoticeBean noticeBean;

    public DlgNoticeBean getNoticeBean() {
        return noticeBean;
    }

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        noticeBean = bundle.getParcelable("data");
    }
}
