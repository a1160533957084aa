/*
 * Dialog-style notice for a package, built from the dlg_signature_not_match string resources
 * through the NoticeFragment base. Confirming asks PackageHelper to uninstall the package the
 * presenter names, and then finishes the host activity. Dismissing also finishes the activity, but
 * uninstalls nothing.
 */
package com.fenrevel.market.fragment.misc;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.picture.PackageNoticeFragment;
import com.fenrevel.market.util.PackageHelper;

public class SignatureNoticeFragment
        extends NoticeFragment<PackageNoticeFragment> {

    @Override
    protected CharSequence getDialogTitle() {
        return getString(R.string.dlg_signature_not_match);
    }

    @Override
    protected CharSequence getMessageText() {
        return getString(R.string.dlg_signature_not_match_btn);
    }

    @Override
    protected void onSureClick(View view, BaseDialog baseDialog) {
        // The uninstall request is made before finish, while presenter and activity are still
        // usable.
        PackageHelper.getInstance().uninstallPackage(presenter.getPackageName());
        activity.finish();
    }

    @Override
    protected void dismiss() {
        // Dismissing finishes the activity the same way as confirming, but without uninstalling.
        activity.finish();
    }

    @Override
    protected String getName() {
        return "SignatureNoticeFragment";
    }
}
