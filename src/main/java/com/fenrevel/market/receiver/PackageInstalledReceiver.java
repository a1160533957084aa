/*
 * Keeps app state in step with package installs and removals. A removal drops the package from
 * AppListManager. An addition records it as played, adds its PackageInfo to AppListManager and
 * asks the booster service for speed entries. When AppSettings.isInstallEndToDel() is true, it
 * also deletes the stored apk on a background thread if that apk's version code matches the
 * installed one. The other actions in PACKAGE_ACTIONS reach onReceive but change nothing.
 */
package com.fenrevel.market.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.booster.BoosterMyGameRequest;
import com.fenrevel.market.api.user.playgame.SubmitPlayGamesRequest;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.helper2.AppSettings;
import com.fenrevel.market.n.c.speed.GameSpeedItemNotifier;

import java.io.File;
import java.util.List;

import org.json.JSONArray;

public class PackageInstalledReceiver extends BroadcastReceiver {

    public static final String[] PACKAGE_ACTIONS = { // action list
            Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_INSTALL,
            Intent.ACTION_MY_PACKAGE_REPLACED, Intent.ACTION_PACKAGE_REMOVED};


    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        try {
            // For data "package:com.example.game" this yields "com.example.game"; missing data
            // throws here and is caught by the outer catch.
            String packageName = intent.getData().getSchemeSpecificPart();
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                AppListManager.getInstance().removePackage(packageName);
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                SubmitPlayGamesRequest.addPlayGame(context, packageName);
                final PackageInfo packageInfo = context
                        .getPackageManager().getPackageInfo(packageName, 0);
                // A separate try lets a failure in addPackage still leave the speed query and apk
                // cleanup to run.
                try {
                    AppListManager.getInstance().addPackage(packageInfo, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                queryGameSpeed(packageName);

                if (AppSettings.getInstance().isInstallEndToDel()) {
                    // delete the installed apk file when it matches the installed version
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String filePath = PackageHelper.getInstance().get(packageName);
                                if (!TextUtils.isEmpty(filePath)) {
                                    try {
                                        PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(filePath, 1);
                                        if (null != packageArchiveInfo) {
                                            // If the stored apk is version 20 and the installed
                                            // app is 21, both the file and its PackageHelper entry
                                            // are kept.
                                            if (packageArchiveInfo.versionCode == packageInfo.versionCode) {
                                                PackageHelper.getInstance().remove(packageName);
                                                File deleteFile = new File(filePath);
                                                deleteFile.delete();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else{
                                    // With no stored path, only the PackageHelper entry is
                                    // dropped.
                                    PackageHelper.getInstance().remove(packageName);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }).start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the single package as a JSON array, e.g. ["com.example.game"], and passes the returned
     * list to GameSpeedItemNotifier only on success with at least one item.
     */
    private void queryGameSpeed(final String pkg) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(pkg);
        BoosterMyGameRequest boosterMyGameRequest = new BoosterMyGameRequest();
        boosterMyGameRequest.setPackageNames(jsonArray.toString());
        boosterMyGameRequest.setCallback(new ResponseCallback<List<GameSpeedItemBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<List<GameSpeedItemBean>> responseBean) {
                super.onSuccess(responseBean);
                if(responseBean.data.isEmpty()){
                    return;
                }
                GameSpeedItemNotifier.getInstance().onSpeedItemsLoaded(pkg, responseBean.data);
            }
        });
        boosterMyGameRequest.execute();
    }
}
