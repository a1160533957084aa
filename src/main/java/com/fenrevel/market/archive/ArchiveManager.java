/*
 * Drives game save archives between the server, the local cache and an activity inside the game's
 * own package. launchTask and checkStatus read a task's status, mostly from DownloadManager's
 * stored copy, and turn it into a download action or a listener callback. loadArchive,
 * clearArchive and queryArchives all end in fetchConfig, whose server reply feeds
 * startCacheActivity; deleteArchive removes a server record instead. Each flow reports through
 * ArchiveReceiver.dispatchResult as "start", "fail" or "success", with context.toString() as the
 * target and an action string naming the flow. The only shared state is the lazily created
 * singleton.
 */
package com.fenrevel.market.archive;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.archive.ArchiveConfigBean;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.dialog.ArchiveNoticeDialog;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.archive2.ArchiveConfigRequest;
import com.fenrevel.market.archive2.ArchiveDeleteRecordRequest;
import com.fenrevel.market.archive2.ArchiveUserRecordRequest;
import com.fenrevel.market.receiver.ArchiveReceiver;
import com.fenrevel.market.util.BaseHelper;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.n.c.archive.ArchiveListNotifier;
import com.fenrevel.market.util.prefs.CacheManager;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter.ItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ArchiveManager extends BaseHelper {

    /**
     * Set once by getInstance and never cleared.
     */
    private static ArchiveManager instance;
    /**
     * Joined with task.packageName in startCacheActivity, so the activity is looked up inside the
     * game's package, not this app's.
     */
    private static final String CACHE_ACTIVITY_CLASS = "com.shibahanhua.activity.CacheActivity";
    /**
     * Intent extra keys read by that activity; the receiving side must use the same strings.
     */
    private static final String ACTION = "ACTION";
    private static final String EXTRA_ARCHIVE_PATH_LIST = "archive_path_list";
    private static final String EXTRA_ARCHIVE_FILE_PATH = "archive_file_path";
    /**
     * An exact record count; queryArchives shows the picker only when the list has precisely this
     * many entries.
     */
    private static final int PICKER_THRESHOLD = 5;

    /**
     * The null check and creation run under the class lock, so concurrent first calls still create
     * a single instance.
     */
    public static ArchiveManager getInstance() {
        synchronized (ArchiveManager.class) {
            if (instance == null) {
                instance = new ArchiveManager();
            }
        }
        return instance;
    }

    private ArchiveManager() {

    }

    /**
     * Returns silently for a null task or an empty URL. Otherwise it posts code 205 to the
     * fragment at once, then does the status-dependent work inside runWhenPermitted.
     */
    public void launchTask(final Context context, final ArchiveTask task) {
        if (task == null || TextUtils.isEmpty(task.url)) {
            return;
        }

        BaseActivity.sendToFragment(context, 205);
        BoxApplication.instance.runWhenPermitted(new Runnable() {
            @Override
            public void run() {
                final String url = task.url;

                try {
                    // A task the caller already sees as waiting is paused, and DownloadManager is
                    // not consulted.
                    if (ArchiveTask.STATUS_WAITING == task.status) {
                        BoxApplication.pauseDownload(url);
                    } else {
                        // From here the stored task's status decides the action, not the caller's
                        // copy; any exception in the lookup or the actions is printed and
                        // swallowed, so launchTask never reports failure.
                        ArchiveTask launchTask = DownloadManager.getInstance().getTask(url);
                        final int status = launchTask.status;
                        switch (status) {
                            // For a new task the caller's object replaces the stored one, and
                            // loadArchive runs with downloadIfAbsent true, so a missing local file
                            // starts a download.
                            case ArchiveTask.STATUS_NEW:
                                launchTask = task;
                                launchTask.status = ArchiveTask.STATUS_NEW;
                                // falls through: a new task is loaded like an installed one
                            case ArchiveTask.STATUS_INSTALLED:
                                loadArchive(context, launchTask, true);
                                break;
                            // Paused and downloading tasks are both handed to downloadArchive with
                            // the stored task object.
                            case ArchiveTask.STATUS_PAUSED:
                            case ArchiveTask.STATUS_DOWNLOADING:
                                BoxApplication.downloadArchive(context, launchTask);
                                break;
                            // Last case, so no break is needed; WAITING and COMPLETE from the
                            // stored task match no case and do nothing.
                            case ArchiveTask.STATUS_CANCELLED:
                            case ArchiveTask.STATUS_FAILED:
                                BoxApplication.cancelArchiveDownload(url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports a task's state through exactly one listener callback, except when the stored status
     * is WAITING or COMPLETE, which matches no case. A caller task already marked COMPLETE goes
     * straight to onTaskAdded with no lookup. Otherwise the stored status picks the callback:
     * cancelled gives onTaskStarted, failed gives onTaskQueued, paused or downloading give
     * onTaskPaused, and new or installed give onTaskAdded after a file check.
     */
    public static void checkStatus(final ArchiveTask task, final DownloadListener downloadListener) {
        if (ArchiveTask.STATUS_COMPLETE == task.status) {
            downloadListener.onTaskAdded(task);
        } else {
            ArchiveTask checkTask = DownloadManager.getInstance().getTask(task.url);
            final int status = checkTask.status;
            switch (status) {
                case ArchiveTask.STATUS_CANCELLED:
                    downloadListener.onTaskStarted(checkTask);
                    break;
                case ArchiveTask.STATUS_FAILED:
                    downloadListener.onTaskQueued(checkTask);
                    break;
                case ArchiveTask.STATUS_PAUSED:
                case ArchiveTask.STATUS_DOWNLOADING:
                    downloadListener.onTaskPaused(checkTask);
                    break;
                case ArchiveTask.STATUS_NEW:
                    checkTask = task;
                    // falls through: a new task is checked against the local file like an installed one
                case ArchiveTask.STATUS_INSTALLED:
                    // The path uses checkTask's package, name, id and version but always the
                    // caller's updateTime, even when checkTask is the stored task.
                    final String archivePath = CacheManager.getInstance().getArchivePath(checkTask.packageName, checkTask.archiveName, String.valueOf(checkTask.archiveId), checkTask.versionName, task.updateTime);
                    File file = new File(archivePath);
                    // Overwrites the status on the object passed to the listener: a missing file
                    // makes it NEW, a present file makes it INSTALLED, whatever it held before.
                    if (!file.exists()) {
                        checkTask.status = ArchiveTask.STATUS_NEW;
                    } else {
                        checkTask.status = ArchiveTask.STATUS_INSTALLED;
                    }
                    downloadListener.onTaskAdded(checkTask);
                    break;
            }
        }
    }

    /**
     * Builds the local path from the same five fields as checkStatus. An existing file leads to a
     * start broadcast and fetchConfig; a missing file downloads only when downloadIfAbsent is true
     * and otherwise does nothing.
     */
    public void loadArchive(Context context, ArchiveTask task, boolean downloadIfAbsent) {
        final String archivePath = CacheManager.getInstance().getArchivePath(task.packageName, task.archiveName, String.valueOf(task.archiveId), task.versionName, task.updateTime);
        File file = new File(archivePath);

        if (file.exists()) {
            // A context that is not the current activity gets no start broadcast and no load.
            if (!BoxApplication.instance.isCurrentActivity(context)) return;
            final String action = "archive.action.action_archive_load";
            // The start result carries a fresh default ArchiveTask, not the task being loaded.
            ArchiveReceiver.dispatchResult("start", context.toString(), action, new ArchiveTask());
            fetchConfig(context, task, file.getAbsolutePath(), action);

        } else if (downloadIfAbsent) {
            BoxApplication.downloadArchive(context, task);
        }
    }

    /**
     * archivePaths is one string split on CRLF, e.g. "a\r\nb" becomes ["a", "b"]. Any exception,
     * from a null archivePaths, a missing activity in the target package or the JSON building, is
     * caught and turned into a "fail" result with a fixed message.
     */
    public void startCacheActivity(Context context, ArchiveTask task, String archivePaths, String archivePath, String action) {
        try {
            ArrayList<String> paths = new ArrayList<>();
            paths.addAll(Arrays.asList(archivePaths.split("\r\n")));

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(task.packageName, CACHE_ACTIVITY_CLASS));
            intent.putExtra(ACTION, action);
            intent.putExtra(EXTRA_ARCHIVE_PATH_LIST, paths);
            intent.putExtra(EXTRA_ARCHIVE_FILE_PATH, archivePath);
            // target is the same context.toString() used as the dispatchResult target in these
            // flows.
            JSONObject object = new JSONObject();
            object.put("target", context.toString());
            object.put("file_path", archivePath);
            object.put("archiveId", task.archiveId);
            object.put("game_id", task.gameId);
            object.put("game_name", task.gameName);
            intent.putExtra("extra_name_ext", object.toString());
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();

            task.message = context.getResources().getString(R.string.toast_archive_game_exists_none);
            ArchiveReceiver.dispatchResult("fail", context.toString(), action, task);
        }
    }

    /**
     * Broadcasts start with the caller's task, then fetches config with the package-wide archive
     * file from getArchiveFile rather than a per-archive path.
     */
    public void clearArchive(Context context, ArchiveTask task) {
        final String action = "archive.action.action_archive_clear";
        ArchiveReceiver.dispatchResult("start", context.toString(), action, task);
        final File file = CacheManager.getInstance().getArchiveFile(task.packageName);
        fetchConfig(context, task, file.getAbsolutePath(), action);
    }

    /**
     * Loads the user's archive records for the task's game. On success it opens the package
     * archive file through fetchConfig with the plain "archive.action.action_archive" action; on
     * failure it only calls super, so no start or fail result is broadcast.
     */
    public void queryArchives(final Context context, final ArchiveTask task) {
        ArchiveUserRecordRequest request = new ArchiveUserRecordRequest();
        request.setGameId(String.valueOf(task.gameId));
        request.bindContext(context);
        request.setCallback(new ResponseCallback<List<ArchiveBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<List<ArchiveBean>> bean) {
                super.onSuccess(bean);

                final Runnable openRunnable = new Runnable() {
                    @Override
                    public void run() {
                        final String action = "archive.action.action_archive";
                        ArchiveReceiver.dispatchResult("start", context.toString(), action, task);
                        final File file = CacheManager.getInstance().getArchiveFile(task.packageName);
                        fetchConfig(context, task, file.getAbsolutePath(), action);
                    }
                };

                // with a full list of archives, the user picks which one to replace
                if (bean.data.size() == PICKER_THRESHOLD) {
                    // The tapped record's id overwrites task.archiveId before the open runs; for
                    // any other list size the open runs at once with the task's current archiveId.
                    ArchiveNoticeDialog dialog = new ArchiveNoticeDialog(context);
                    dialog.setArchives(bean.data);
                    dialog.setItemListener(new ItemClickListener<ArchiveBean>() {
                        @Override
                        public void onItemClick(View view, int position, ArchiveBean item) {
                            task.archiveId = item.id;
                            openRunnable.run();
                        }
                    });
                    DialogManager.getInstance().addDialogWithOwner(dialog);

                } else {
                    openRunnable.run();
                }
            }

            @Override
            public void onFailure(EntityResponseBean<List<ArchiveBean>> bean) {
                super.onFailure(bean);

            }
        });
        request.execute();
    }

    /**
     * Common tail of the load, clear and archive flows. It requests config by game id and version
     * code; on success the config string is the CRLF path list for startCacheActivity, and on
     * failure the server's msg becomes task.message for a "fail" result under the same action.
     */
    public void fetchConfig(final Context context, final ArchiveTask task, final String filePath, final String action) {
        ArchiveConfigRequest request = new ArchiveConfigRequest();
        request.setGameId(String.valueOf(task.gameId));
        request.setVersionCode(String.valueOf(task.versionCode));
        request.bindContext(context);
        request.setCallback(new ResponseCallback<ArchiveConfigBean>() {
            @Override
            public void onSuccess(EntityResponseBean<ArchiveConfigBean> bean) {
                super.onSuccess(bean);

                startCacheActivity(context, task, bean.data.config, filePath, action);
            }

            @Override
            public void onFailure(EntityResponseBean<ArchiveConfigBean> bean) {
                super.onFailure(bean);

                task.message = bean.msg;
                ArchiveReceiver.dispatchResult("fail", context.toString(), action, task);
            }
        });
        request.execute();
    }

    /**
     * Builds a task from the list item, broadcasts start, then deletes the server record whose id
     * is task.archiveId. Success sets the success message, broadcasts "success" and passes the
     * item to ArchiveListNotifier; failure sends "fail" with the config-failure string.
     */
    public void deleteArchive(final Context context, final ArchiveListItem item) {
        final ArchiveTask task = ArchiveTask.fromArchive(item.archiveBean, item.gameInfo.game);
        final String action = "archive.action.action_archive_del";
        ArchiveReceiver.dispatchResult("start", context.toString(), action, task);

        ArchiveDeleteRecordRequest request = new ArchiveDeleteRecordRequest();
        request.setRecordId(String.valueOf(task.archiveId));
        request.bindContext(context);
        request.setCallback(new ResponseCallback<String>() {
            @Override
            public void onSuccess(EntityResponseBean<String> bean) {
                super.onSuccess(bean);

                task.message = context.getResources().getString(R.string.toast_archive_del_success);
                ArchiveReceiver.dispatchResult("success", context.toString(), action, task);
                ArchiveListNotifier.getInstance().onItemSelected(item);
            }

            @Override
            public void onFailure(EntityResponseBean<String> bean) {
                super.onFailure(bean);

                task.message = context.getResources().getString(R.string.toast_archive_config_get_fail);
                ArchiveReceiver.dispatchResult("fail", context.toString(), action, task);
            }
        });
        request.execute();
    }
}
