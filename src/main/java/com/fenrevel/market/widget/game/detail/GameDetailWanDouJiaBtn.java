/*
 * Click handling for a button that opens the game in the Wandoujia app. If the package named by
 * ConfigManager is not installed, a click instead asks the server for the Wandoujia download info.
 * On success it queues a countdown dialog, and confirming that dialog downloads the Wandoujia APK
 * behind the storage permission check. The button does nothing when clicked until
 * bindDownloadClick has been called.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.settings.WandoujiaInfoBean;
import com.fenrevel.market.callback.ViewActionListener;
import com.fenrevel.market.api.config.GetWanDouJiaInfoRequest;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.DownloadLauncher;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.dialog.DownloadCountdownDialog;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.util.prefs.ConfigManager;

public class GameDetailWanDouJiaBtn extends AppCompatTextView {
    public GameDetailWanDouJiaBtn(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Replaces any earlier click listener. The bean is captured here, but its game field is turned
     * into a DownloadInfo only when a click happens.
     */
    public void bindDownloadClick(GameInfoAndTagBean gameInfoAndTagBean) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the Wandoujia app installed, offer to download it first
                if (AppListManager.getInstance().getPackageInfo(ConfigManager.getInstance().getWandoujiaPkg()) == null) {
                    requestWandoujiaInfo();
                    return;
                }

                // The game's DownloadInfo is passed to the external app, using the Activity
                // unwrapped from this view's context.
                DownloadLauncher.openInExternalApp(ViewUtils.unwrapActivity(getContext()), DownloadInfo.fromGameInfo(gameInfoAndTagBean.game));
            }
        });
    }

    /**
     * Each call builds and sends a new request, so each click made while the app is missing issues
     * its own request.
     */
    private void requestWandoujiaInfo() {
        GetWanDouJiaInfoRequest request = new GetWanDouJiaInfoRequest();
        request.bindContext(ViewUtils.unwrapActivity(getContext()));
        request.setCallback(new ResponseCallback<WandoujiaInfoBean>() {
            @Override
            public void onSuccess(EntityResponseBean<WandoujiaInfoBean> response) {
                // The base callback runs before this view's own handling.
                super.onSuccess(response);
                // A null response or missing data ends here with no dialog and no message.
                if (response == null || response.data == null) {
                    return;
                }

                DownloadCountdownDialog dialog = new DownloadCountdownDialog(ViewUtils.unwrapActivity(getContext()));
                dialog.setSureListener(new ViewActionListener() {
                    @Override
                    public void onItemAction(View v, BaseDialog dialog) {
                        dialog.dismiss();

                        // response.data is the payload of the response that created this dialog,
                        // captured from the enclosing onSuccess.
                        DownloadInfo downloadInfo = DownloadInfo.fromWandoujiaInfo(response.data);
                        BoxApplication.downloadWithStoragePermission(ViewUtils.unwrapActivity(getContext()), downloadInfo,
                                getResources().getString(R.string.toast_down_wandoujia_apk));
                    }
                });

                // The dialog is handed to DialogManager instead of being shown directly.
                DialogManager.getInstance().addDialogWithOwner(dialog);
            }
        });

        // The request is sent only after its context and callback have been set.
        request.execute();
    }
}
