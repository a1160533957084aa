/*
 * Supplies the installed-package list for a speed-up picker and, through a static helper, sends a
 * booster feedback request for one package. load makes no request: it hands every ApkInfoBean that
 * AppListManager currently holds to listCallback in a single built response. submitSpeedRequest
 * builds the request inside a Runnable and waits for BoxApplication.runWhenPermitted. If no phone
 * is bound, a BindPhoneDialog is queued first, and the request is sent once that dialog reports a
 * result.
 */
package com.fenrevel.market.gamespeed;

import android.content.Context;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.dialog.BindPhoneDialog;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.booster.BoosterFeedbackRequest;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.contract.game.speed.SpeedApkView;

public class ApkInfoListPresenter extends ListPresenter<SpeedApkView, ApkInfoBean> {
    @Override
    public void load() {
        // The whole list goes out as one response with no paging, so the list shown is whatever
        // AppListManager holds at the moment load runs.
        listCallback.onSuccess(new EntityResponseBean.Builder()
                .setList(AppListManager.getInstance().getAllApkInfos())
                .build());
    }

    public static void submitSpeedRequest(final Context context, final String packageName,
                                          final String versionName, final int versionCode, final String apkName) {
        // The request is built once here so both branches below, phone already bound or bound
        // through the dialog, send exactly the same request.
        final Runnable submitRunnable = new Runnable() {
            @Override
            public void run() {
                BoosterFeedbackRequest boosterFeedbackRequest = new BoosterFeedbackRequest();
                boosterFeedbackRequest.setName(apkName);
                boosterFeedbackRequest.setPackageName(packageName);
                // The request takes the version code as text, so a code of 42 is sent as "42".
                boosterFeedbackRequest.setVersionCode(String.valueOf(versionCode));
                boosterFeedbackRequest.setVersionName(versionName);
                boosterFeedbackRequest.bindContext(context);
                boosterFeedbackRequest.setCallback(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(EntityResponseBean<String> entityResponseBean) {
                        // On success the user is taken to the speed feedback screen; nothing from
                        // the response body is read.
                        GameNavigator.openSpeedFeedback(context);
                    }

                    @Override
                    public void onFailure(EntityResponseBean<String> entityResponseBean) {
                        super.onFailure(entityResponseBean);
                        // The server message is shown as a long toast only after the base failure
                        // handling has run.
                        ToastHelper.getInstance().showLongToast(entityResponseBean.msg);
                    }
                });
                boosterFeedbackRequest.execute();
            }
        };
        BoxApplication.instance.runWhenPermitted(new Runnable() {
            @Override
            public void run() {
                if (!UserManager.getInstance().isPhoneBound()) {
                    DialogManager.getInstance().addDialogWithOwner(new BindPhoneDialog(context).
                            setCallback(new BindPhoneDialog.BindPhoneCallback() {
                                @Override
                                public void onResult(boolean isSuccess) {
                                    // The request is sent whatever the dialog reports, since
                                    // isSuccess is never checked.
                                    submitRunnable.run();
                                }
                            }));
                } else {
                    submitRunnable.run();
                }
            }
        });
    }
}
