/*
 * Forwards each of the three APK manager buttons to the presenter and keeps no state of its own;
 * ApkManagerBinder binds the same ids as the ViewClick annotations.
 */
package com.fenrevel.market.fragment.misc;

import com.gamebox.shiba.R;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.picture.ApkCopyFragment;

import ken.android.view.ViewClick;

public class ApkManagerFragment
        extends BaseToolbarFragment<ApkCopyFragment> {
    @ViewClick(R.id.fragment_apk_manager_copy_sdcard)
    void onCopyToSdcard() {
        presenter.copyToSdCard();
    }

    @ViewClick(R.id.fragment_apk_manager_share)
    void onShare() {
        // The share button therefore triggers installApk on the presenter.
        presenter.installApk();
    }

    @ViewClick(R.id.fragment_apk_manager_hot_point)
    void onHotPoint() {
        presenter.onExtraAction();
    }

    @Override
    protected String getName() {
        return "ApkManagerFragment";
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.fragment_apk_manager);
    }
}
