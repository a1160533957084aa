/*
 * Turns a tap on a download entry into the next step, chosen from the task's stored status: pause,
 * start or resume the download, install the downloaded file, open the installed app (directly or
 * through a choice dialog), or remove the download. Every launch overload passes defaults down to
 * the eight-argument version. That version reloads the task through DownloadStatusNotifier.getTask
 * and switches on its numeric status. queryStatus makes the same lookup, compares installed and
 * archived version codes, and reports the result through one DownloadStatusListener callback. The
 * class also sends a game reservation request and hands a download to an external app through an
 * intent.
 */
package com.fenrevel.market.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.gamebox.shiba.R;
import com.fenrevel.market.api.user.BespeakGameRequest;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.callback.ReloadListener;
import com.fenrevel.market.dialog.speed.OpenChoiceDialog;
import com.fenrevel.market.presenter.game.detail.GameDetailPresenter;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.reserve.GameReserveManager;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.util.BaseHelper;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.prefs.CacheManager;
import com.fenrevel.market.util.prefs.ConfigManager;

import java.io.File;

public class DownloadLauncher extends BaseHelper {
    private static DownloadLauncher instance;

    /**
     * Lazy singleton: the lock covers both the null check and the construction, so two threads can
     * never build two instances.
     */
    public static DownloadLauncher getInstance() {
        synchronized (DownloadLauncher.class) {
            if (instance == null) {
                instance = new DownloadLauncher();
            }
        }
        return instance;
    }

    /**
     * Binds to BoxApplication.instance, which must already be set when getInstance is first
     * called.
     */
    private DownloadLauncher() {
        attachApplication(BoxApplication.instance);
    }

    public void launch(final Context context,
                       final DownloadInfo taskInfo,
                       final String urlKeyEvent,
                       final String urlKeyEventSource,
                       final boolean isAutoExpand) {
        // A forceFlags value of -1 means no forced action; the full overload checks only for 64.
        launch(context, taskInfo, -1, urlKeyEvent, urlKeyEventSource, isAutoExpand);
    }

    public void launch(final Context context,
                       final DownloadInfo taskInfo,
                       final int forceFlags,
                       final String urlKeyEvent,
                       final String urlKeyEventSource,
                       final boolean isAutoExpand) {
        // With no ReloadListener, installOrFallback downloads the file again when it is missing
        // instead of asking the caller to reload.
        launch(context, taskInfo, forceFlags, null, urlKeyEvent, urlKeyEventSource, isAutoExpand);
    }

    public void launch(final Context context,
                       final DownloadInfo taskInfo,
                       final int forceFlags,
                       final ReloadListener reloadListener,
                       final String urlKeyEvent,
                       final String urlKeyEventSource,
                       final boolean isAutoExpand) {
        // By default, an up-to-date installed app is opened when the entry is tapped.
        launch(context, taskInfo, forceFlags, reloadListener, true, urlKeyEvent, urlKeyEventSource, isAutoExpand);
    }

    /**
     * Returns silently on a null task or an empty url. Any exception thrown inside is printed and
     * swallowed, so the caller gets no failure signal.
     */
    public void launch(final Context context,
                       final DownloadInfo taskInfo,
                       final int forceFlags,
                       ReloadListener reloadListener,
                       final boolean isLaunchInstalled,
                       final String urlKeyEvent,
                       final String urlKeyEventSource,
                       final boolean isAutoExpand) {
        if (taskInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(taskInfo.url)) {
            return;
        }
        final String url = taskInfo.url;

        try {
            // Flag 64 pauses the url without reading the stored task, whatever its status.
            if (64 == forceFlags) {
                BoxApplication.pauseDownload(url);
            } else {
                // Statuses come from the record refreshed by DownloadDao, not from the caller's
                // taskInfo. The downloadTip below is still read from taskInfo.
                final DownloadInfo task = DownloadStatusNotifier.getInstance().getTask(taskInfo);

                switch (task.status) {
                    // Statuses 16 and 32, which queryStatus reports as failed, and 130, which
                    // queryStatus sets when an older version is installed, all start the download
                    // again with an empty message.
                    case 16:
                    case 32:
                    case 130:
                        BoxApplication.downloadWithPermission(context, task, "", urlKeyEvent, urlKeyEventSource);
                        if (!TextUtils.isEmpty(taskInfo.downloadTip)) {
                            ToastHelper.getInstance().showShortToast(taskInfo.downloadTip);
                        }
                        break;
                    // Status 1 shares the installed-package check with 128 and 129. Keeping status
                    // 1 makes that check choose downloading over installing.
                    case 1:
                        task.status = 1;
                        // falls through to the installed-package check
                    case 128:
                    case 129:
                        // A null PackageInfo takes the not-installed branch further down.
                        PackageInfo pi = AppListManager.getInstance().getPackageInfo(task.packageName);
                        if (pi != null) {
                            // Installed version older than the task's, for example 5 against 7.
                            // Status 1 downloads. Any other status is set to 128 and goes to
                            // installOrFallback, which installs the file or fetches it again.
                            if (pi.versionCode < task.versionCode) {
                                if (1 == task.status) {
                                    task.status = 1;
                                    BoxApplication.downloadWithPermission(context, task, "", urlKeyEvent, urlKeyEventSource);
                                } else {
                                    task.status = 128;
                                    installOrFallback(context, task, reloadListener, urlKeyEvent, urlKeyEventSource);
                                }
                            } else {
                                // Installed version equal or newer, for example 7 against 7. The
                                // app is opened only if isLaunchInstalled is set. With
                                // isAutoExpand, a dialog lets the user choose a normal launch or a
                                // speed test for the task's gameId.
                                task.status = 129;
                                if (isLaunchInstalled) {
                                    if (isAutoExpand) {
                                        DialogManager.getInstance().addDialogWithOwner(
                                                new OpenChoiceDialog(context).setListener(new OpenChoiceDialog.OpenChoiceListener() {
                                                    @Override
                                                    public void onNormalClick() {
                                                        PackageHelper.launchApp(context, task.packageName);
                                                    }

                                                    @Override
                                                    public void onSpeedClick() {
                                                        GameDetailPresenter.launchSpeedTest(context, task.gameId, task.packageName);
                                                    }
                                                })
                                        );
                                    } else {
                                        PackageHelper.launchApp(context, task.packageName);
                                    }
                                }
                            }
                        } else if (1 == task.status) {
                            task.status = 1;
                            BoxApplication.downloadWithPermission(context, task, "", urlKeyEvent, urlKeyEventSource);
                        } else {
                            task.status = 128;
                            installOrFallback(context, task, reloadListener, urlKeyEvent, urlKeyEventSource);
                        }
                        break;
                    // Statuses 4 and 8, which queryStatus reports as paused and waiting, remove
                    // the download by url. Any status not listed here does nothing.
                    case 4:
                    case 8:
                        BoxApplication.removeDownload(url);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires at most one callback on the calling thread, from the refreshed task's status. Statuses
     * not listed fire none. The listener must be non-null for the listed statuses.
     */
    public static void queryStatus(DownloadInfo taskInfo, DownloadStatusListener listener) {
        DownloadInfo task = DownloadStatusNotifier.getInstance().getTask(taskInfo);

        switch (task.status) {
            case 1:
                task.status = 1;
                // falls through to the version check
            case 128:
                // Compares the installed package's version code with the one read from the cached
                // archive, which is found by packageName and versionName.
                int pkgVersionCode = AppListManager.getInstance().getVersionCode(taskInfo.packageName);
                int apkVersionCode = AppListManager.getInstance().getArchiveVersionCode(
                        CacheManager.getInstance().getApkPath(taskInfo.packageName, taskInfo.versionName)
                );
                // Archive not newer than the installed app. Installed 5, task 5 gives 129.
                // Installed 3, archive 3, task 5 gives 130. Installed 0, archive 0, task 5 leaves
                // the status as it was.
                if (apkVersionCode <= pkgVersionCode) {
                    if (pkgVersionCode >= task.versionCode) {
                        task.status = 129;
                    } else if (pkgVersionCode > 0) {
                        task.status = 130;
                    }
                } else if (apkVersionCode >= taskInfo.versionCode) {
                    task.status = 128;
                } else if (pkgVersionCode > 0) {
                    task.status = 130;
                }
                // onReady fires for both 1 and 128, whatever status the check left.
                listener.onReady(task);
                break;
            case 4:
                listener.onPaused(task);
                break;
            case 8:
                listener.onWaiting(task);
                break;
            case 16:
            case 32:
                listener.onFailed(task);
                break;
            default:
                break;
        }
    }

    /**
     * When the file at task.filePath is missing, calls the reloadListener if there is one, or else
     * downloads again with the file-missing toast text. When the file exists, it is opened with
     * the task's signature. A null filePath or versionInfo throws, which launch catches.
     */
    private void installOrFallback(Context context,
                                   DownloadInfo task,
                                   ReloadListener reloadListener,
                                   String urlKeyEvent,
                                   String urlKeyEventSource) {
        if (!new File(task.filePath).exists()) {
            if (reloadListener != null) {
                reloadListener.onReload();
            } else {
                BoxApplication.downloadWithPermission(
                        context,
                        task,
                        BoxApplication.instance.getResources().getString(R.string.toast_file_exist_fail),
                        urlKeyEvent,
                        urlKeyEventSource
                );
            }
        } else {
            BoxApplication.instance.openAppVerified(task.packageName, task.filePath, task.versionInfo.signature);
        }
    }

    /**
     * Returns early when the installed version is equal or newer, for example installed 7 with
     * task 7. Otherwise it opens the file only when isInstall is true.
     */
    public void install(final DownloadInfo taskInfo, final boolean isInstall) {
        PackageInfo pi = AppListManager.getInstance().getPackageInfo(taskInfo.packageName);
        if (pi != null && pi.versionCode >= taskInfo.versionCode) {
            return;
        }

        if (isInstall) {
            BoxApplication.instance.openAppVerified(taskInfo.packageName, taskInfo.filePath, taskInfo.versionInfo.signature);
        }
    }

    public void reserve(Context context, final String gameId, final String versionId) {
        // Uses empty event keys, so no meaningful event source is recorded.
        reserveGame(context, gameId, versionId, "", "");
    }

    public void reserveGame(Context context, final String gameId, final String versionId, String urlKeyEvent, String urlKeyEventSource) {
        // The event is logged before the request is sent, so it is recorded even if the
        // reservation fails.
        UploadPresenter.onEvent(context, urlKeyEvent, urlKeyEventSource);

        BespeakGameRequest request = new BespeakGameRequest();
        // Only versionId goes into the request; gameId is used only for the local record on
        // success.
        request.setVersionId(versionId);
        request.bindContext(context);
        request.setCallback(new ResponseCallback<String>() {
            @Override
            public void onSuccess(EntityResponseBean<String> responseBean) {
                super.onSuccess(responseBean);
                // The game is marked reserved locally only after the server confirms.
                GameReserveManager.getInstance().reserveGame(gameId);
                ToastHelper.getInstance().showLongToastRes(R.string.toast_game_reserve_success);
            }

            @Override
            public void onFailure(EntityResponseBean<String> responseBean) {
                super.onFailure(responseBean);
                // On failure, the server's message is shown as it is.
                ToastHelper.getInstance().showLongToast(responseBean.msg);
            }
        });
        request.execute();
    }

    /**
     * Builds an ACTION_VIEW intent aimed at the package and scheme from ConfigManager. It passes
     * the url, the file name taken from filePath, and the target directory as extras. NEW_TASK
     * lets it start from a non-Activity context. If no app handles the intent, startActivity's
     * ActivityNotFoundException reaches the caller.
     */
    public static void openInExternalApp(Context context, final DownloadInfo taskInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(ConfigManager.getInstance().getWandoujiaPkg());
        intent.setData(Uri.parse(ConfigManager.getInstance().getWandoujiaScheme()));
        intent.putExtra("ex_event", ConfigManager.getInstance().getWandoujiaEvent());
        intent.putExtra("ex_from", ConfigManager.getInstance().getWandoujiaCc2());
        intent.putExtra("ex_source_app", context.getResources().getString(R.string.app_name));
        intent.putExtra("ex_url", taskInfo.url);
        intent.putExtra("ex_fname", new File(taskInfo.filePath).getName());
        intent.putExtra("ex_path", CacheManager.getInstance().getWandoujiaDir().getAbsolutePath());
        context.startActivity(intent);
    }
}
