/*
 * Edits the name and remark of one save record. The record arrives through loadArguments, and
 * updateArchive sends the new values keyed by that record's id, so loadArguments has to run first.
 */
package com.fenrevel.market.archive3;

import android.os.Bundle;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.listener.archive.ArchiveEditView;
import com.fenrevel.market.archive2.ArchiveModifyRecordNameRequest;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.n.c.archive.ArchiveFavoriteNotifier;

public class ArchiveEditFragment extends UploadPresenter<ArchiveEditView> {

    /**
     * The same object the view reads through getArchive; updateArchive writes the new name and
     * remark into it on success.
     */
    ArchiveBean archive;

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        // Precondition: the bundle must hold the record as a Parcelable under "data".
        archive = (ArchiveBean) bundle.getParcelable("data");
    }

    public ArchiveBean getArchive() {
        return archive;
    }

    /**
     * Local fields change only after the server accepts the update. The change is then broadcast
     * and the activity closes. On failure the server message is shown and the local values stay as
     * they were. The loading dialog is dismissed in onFinish for both outcomes.
     */
    public void updateArchive(final String name, final String remark) {
        ArchiveModifyRecordNameRequest request = new ArchiveModifyRecordNameRequest();
        // The request takes the numeric record id as a string.
        request.setRecordId(String.valueOf(archive.id));
        request.setName(name);
        request.setRemark(remark);

        showLoading(R.string.dlg_loading_archive_update);
        sendRequest(request, new ResponseCallback() {
            @Override
            public void onSuccess(EntityResponseBean entityResponseBean) {
                super.onSuccess(entityResponseBean);
                archive.name = name;
                archive.remark = remark;
                // Listeners of ArchiveFavoriteNotifier receive this same updated bean.
                ArchiveFavoriteNotifier.getInstance().onArchive(archive);
                ToastHelper.getInstance().showShortToastRes(R.string.toast_archive_info_update);
                activity.finish();
            }

            @Override
            public void onFailure(EntityResponseBean entityResponseBean) {
                super.onFailure(entityResponseBean);
                // Shows the server's message as-is, and the activity stays open.
                ToastHelper.getInstance().showShortToast(entityResponseBean.msg);
            }

            @Override
            public void onFinish(EntityResponseBean entityResponseBean) {
                super.onFinish(entityResponseBean);
                DialogManager.getInstance().dismissAll(activity);
            }
        });
    }

}
