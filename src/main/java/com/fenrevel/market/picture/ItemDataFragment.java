/*
 * Keeps the DownloadInfo passed under "data" and exposes it through getPayload. The field is
 * package-visible and stays null until loadArguments runs.
 */
package com.fenrevel.market.picture;

import android.os.Bundle;

import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.download.DownloadInfo;

public class ItemDataFragment extends UploadPresenter {

    DownloadInfo payload;

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        payload = bundle.getParcelable("data");
    }

    public DownloadInfo getPayload() {
        return payload;
    }
}
