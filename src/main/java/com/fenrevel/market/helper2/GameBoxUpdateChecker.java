/*
 * Asks GameUpdateManager for the latest store release, keeps the answer in updateInfo, and then
 * shows the update dialog, a toast, or nothing. The same stored answer later drives showVersion,
 * so the label marks a newer release only after a successful check in this process.
 */
package com.fenrevel.market.helper2;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.settings.GameBoxUpdateBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.util.ToastHelper;

public class GameBoxUpdateChecker {
    private static GameBoxUpdateChecker instance;

    public static GameBoxUpdateChecker getInstance() {
        synchronized (GameBoxUpdateChecker.class) {
            if (instance == null) {
                instance = new GameBoxUpdateChecker();
            }
        }
        return instance;
    }

    private GameBoxUpdateChecker() {
    }

    private GameBoxUpdateBean updateInfo = new GameBoxUpdateBean();

    public void checkUpdate(final Context context, final boolean autoCheck) {
        GameUpdateManager.getInstance().requestGameBoxUpdate(context, new ResponseCallback<GameBoxUpdateBean>() {
            @Override
            public void onSuccess(EntityResponseBean<GameBoxUpdateBean> responseBean) {
                super.onSuccess(responseBean);
                // A response without data returns before updateInfo is touched, so the last good
                // answer is kept.
                if (responseBean.data == null) {
                    return;
                }

                GameBoxUpdateBean updateBean = responseBean.data;
                updateInfo = updateBean;
                int versionCode = updateBean.versionCode;

                // Ignored versions are skipped only on automatic checks, and only after updateInfo
                // is stored, so showVersion still marks that version.
                if (autoCheck && AppSettings.getInstance().isUpdateIgnored(versionCode)) {
                    return;
                }

                // The received version code is compared with a fixed threshold; at or below it,
                // only a manual check tells the user they already have the latest version.
                if (versionCode > 2019022218) {
                    showUpdateDialog(context, responseBean.data, autoCheck);
                } else if (!autoCheck) {
                    ToastHelper.getInstance().showLongToastRes(R.string.toast_is_last_version);
                }
            }

        });
    }

    protected void showUpdateDialog(final Context context, GameBoxUpdateBean newBoxVer, boolean autoCheck) {
        // The third argument is the inverse of autoCheck, so a manual check passes true.
        DialogManager.getInstance().showUpdateDialog(context, newBoxVer, !autoCheck);
    }

    public void showVersion(TextView versionNameTV) {
        // Before any successful check, updateInfo is still the bean built at field initialisation.
        int versionCode = updateInfo == null ? 0 : updateInfo.versionCode;
        if (versionCode > 2019022218) {
            Resources resources = versionNameTV.getContext().getResources();
            versionNameTV.setText(resources.getString(R.string.text_app_new_version, updateInfo.versionName));
            versionNameTV.setTextColor(versionNameTV.getResources().getColor(R.color.color_red));
        } else {
            versionNameTV.setText("1.2.8");
        }
    }
}
