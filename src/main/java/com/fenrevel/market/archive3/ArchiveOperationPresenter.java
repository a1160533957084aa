/*
 * Runs archive operations for the page. It listens to DownloadManager task events and forwards
 * them to the upload presenter's progress and result hooks, and it shows loading dialogs and
 * toasts for the load, clear, delete and pack actions named by task tags. After the pack action's
 * success callback, it uploads the packed file and saves its record on the server: onDownload
 * calls uploadFiles, dispatch receives the result, and uploadArchive tells ArchiveListNotifier
 * about the saved archive. The constructor registers with DownloadManager at once, while the
 * ReportManager binding waits for attach. onDestroy undoes both and needs attach to have run,
 * because it reads activity.
 */
package com.fenrevel.market.archive3;

import android.app.Activity;
import android.text.TextUtils;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.archive.callback.ArchiveOperationListener;
import com.fenrevel.market.callback.upload.ExchangeView;
import com.fenrevel.market.archive.ArchiveTask;
import com.fenrevel.market.archive.DownloadListener;
import com.fenrevel.market.archive.DownloadManager;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.archive2.ArchiveSaveRecordRequest;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.helper2.ReportManager;
import com.fenrevel.market.n.c.archive.ArchiveListNotifier;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.contract.BaseView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ArchiveOperationPresenter extends UploadPresenter<BaseView> implements ArchiveOperationListener, ExchangeView, DownloadListener {

    /**
     * Passed to ArchiveListNotifier after a save, so it should be set through setGameDetail before
     * an upload completes.
     */
    private GameDetailBean gameDetail;

    public ArchiveOperationPresenter() {
        super();
        DownloadManager.getInstance().addListener(this);
    }

    @Override
    public void attach(Activity activity) {
        super.attach(activity);
        // The activity's toString() is the key here and again in onDestroy, so both calls must see
        // the same activity.
        ReportManager.getInstance().bindToContext(this.activity, this.activity.toString(), this);
    }

    @Override
    public void onTaskAdded(ArchiveTask task) {
    }

    @Override
    public void onTaskQueued(ArchiveTask task) {
        // Every task event reports under action code 3, while dispatch only acts on code 2.
        onProgress(3, task.totalBytes);
    }

    @Override
    public void onTaskStarted(ArchiveTask task) {
        // Reports bytes done out of the total under action 3; onTaskProgress reuses this, so start
        // and progress updates are reported identically.
        onUploadProgress(3, task.downloadedBytes, task.getTotalBytes());
    }

    @Override
    public void onTaskProgress(ArchiveTask task) {
        onTaskStarted(task);
    }

    @Override
    public void onTaskCompleted(ArchiveTask task) {
        onSuccess(3, new Object[]{task});
    }

    @Override
    public void onTaskFailed(ArchiveTask task) {
        // A failure also shows the task message as a toast, while pause and cancel below call the
        // same failure hook without a toast.
        onFailure(3, task.message);
        ToastHelper.getInstance().showShortToast(task.message);
    }

    @Override
    public void onTaskPaused(ArchiveTask task) {
        onFailure(3, task.message);
    }

    @Override
    public void onTaskCancelled(ArchiveTask task) {
        onFailure(3, task.message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadManager.getInstance().removeListener(this);
        ReportManager.getInstance().removeKeyedListener(activity.toString(), this);
    }

    @Override
    public void onMove(String action, String taskTag) {
        // Tags are matched ignoring case; an unrecognised tag shows no loading dialog.
        if ("archive.action.action_archive_load".equalsIgnoreCase(taskTag)) {
            showLoading(R.string.dlg_loading_archive_unpack);
        } else if ("archive.action.action_archive_clear".equalsIgnoreCase(taskTag)) {
            showLoading(R.string.dlg_loading_archive_clear);
        } else if ("archive.action.action_archive_del".equalsIgnoreCase(taskTag)) {
            showLoading(R.string.dlg_loading_archive_del);
        } else if ("archive.action.action_archive".equalsIgnoreCase(taskTag)) {
            showLoading(R.string.dlg_loading_archive_pack);
        }
    }

    @Override
    public void onDownload(String action, String taskTag, ArchiveTask task) {
        String message = task.message;

        // A task message, when present, takes precedence over the built-in success text for the
        // tag.
        if (TextUtils.isEmpty(message)) {
            if ("archive.action.action_archive_load".equalsIgnoreCase(taskTag)) {
                message = activity.getString(R.string.toast_archive_use_success);
            } else if ("archive.action.action_archive_clear".equalsIgnoreCase(taskTag)) {
                message = activity.getString(R.string.toast_archive_clear_success);
            } else if ("archive.action.action_archive_del".equalsIgnoreCase(taskTag)) {
                message = activity.getString(R.string.toast_archive_del_success);
            } else if ("archive.action.action_archive".equalsIgnoreCase(taskTag)) {
                message = activity.getString(R.string.toast_archive_pack_success);
            }
        }

        ToastHelper.getInstance().showLongToast(message);

        // Only the pack action continues to an upload, under a new loading dialog; every other
        // action ends here by hiding the dialog.
        if ("archive.action.action_archive".equalsIgnoreCase(taskTag)) {
            showLoading(R.string.dlg_loading_archive_upload);
            List<String> paths = new ArrayList<>();
            // Just the one packed file is uploaded.
            paths.add(task.filePath);

            // This same list instance also sits at index 3 of the extra arguments, which is where
            // dispatch reads the first uploaded url.
            ArrayList<String> urls = new ArrayList<>();
            // This order must match the casts in dispatch: id, version code, version name,
            // urls, size, game id, game name. File.length() gives 0 if the file is missing.
            uploadFiles(paths, urls, new Object[]{
                    task.archiveId,
                    task.versionCode,
                    task.versionName,
                    urls,
                    new File(task.filePath).length(),
                    task.gameId,
                    task.gameName
            });
        } else {
            hideLoading();
        }
    }

    @Override
    public void onUpload(String action, String taskTag, ArchiveTask task) {
        String message = task.message;

        // Uses the same tag matching as onDownload but with failure texts; the dialog is always
        // hidden, because nothing follows a failure.
        if (TextUtils.isEmpty(message)) {
            if ("archive.action.action_archive_load".equalsIgnoreCase(taskTag)) {
                message = activity.getString(R.string.toast_archive_use_fail);
            } else if ("archive.action.action_archive_clear".equalsIgnoreCase(taskTag)) {
                message = activity.getString(R.string.toast_archive_clear_fail);
            } else if ("archive.action.action_archive_del".equalsIgnoreCase(taskTag)) {
                message = activity.getString(R.string.toast_archive_del_fail);
            } else if ("archive.action.action_archive".equalsIgnoreCase(taskTag)) {
                message = activity.getString(R.string.toast_archive_pack_fail);
            }
        }

        ToastHelper.getInstance().showLongToast(message);
        hideLoading();
    }

    @Override
    protected void dispatch(int action, Object... objs) {
        // objs holds the values passed to uploadFiles, with the uploaded urls at index 3
        if (2 == action) {
            // For example, a record id of 57 is sent as "57", while 0 or a negative id is sent as
            // empty text.
            int recordId = (Integer) objs[0];
            // The first uploaded url becomes the record's url. The record's name is the game name
            // plus a space and the current time formatted by DateFormatter, and the remark is left
            // empty.
            uploadArchive(recordId > 0 ? String.valueOf(recordId) : "",
                    (Integer) objs[1],
                    (String) objs[2],
                    (String) ((List) objs[3]).get(0),
                    (Long) objs[4],
                    (Integer) objs[5],
                    (String) objs[6] + " " + DateFormatter.getInstance().formatDateTime(System.currentTimeMillis()),
                    "");
        }
    }

    protected void uploadArchive(String recordId,
                                 int versionCode,
                                 String versionName,
                                 String url,
                                 long fileSize,
                                 int gameId,
                                 String name,
                                 String remark) {
        // All numeric fields go into the request as decimal text: version code 12 becomes "12" and
        // a 2048-byte file becomes "2048".
        ArchiveSaveRecordRequest request = new ArchiveSaveRecordRequest();
        request.setRecordId(recordId);
        request.setVersionCode(String.valueOf(versionCode));
        request.setVersionName(versionName);
        request.setName(name);
        request.setRemark(remark);
        request.setUrl(url);
        request.setFileSize(String.valueOf(fileSize));
        request.setGameId(String.valueOf(gameId));

        sendRequest(request, new ResponseCallback<ArchiveBean>() {
            @Override
            public void onSuccess(EntityResponseBean<ArchiveBean> entityResponseBean) {
                super.onSuccess(entityResponseBean);
                ToastHelper.getInstance().showLongToast(entityResponseBean.msg);
                // The saved record returned by the server goes to ArchiveListNotifier with this
                // page's game; ArchiveListPresenter registers with the same notifier and handles
                // onArchiveSelected by putting the record at the top of its list.
                ArchiveListNotifier.getInstance().onArchiveSelected(gameDetail, entityResponseBean.data);
                // dismissAll is called on both success and failure, so the upload loading dialog
                // opened in onDownload has no separate hide call.
                DialogManager.getInstance().dismissAll(activity);
            }

            @Override
            public void onFailure(EntityResponseBean<ArchiveBean> entityResponseBean) {
                super.onFailure(entityResponseBean);
                ToastHelper.getInstance().showLongToast(entityResponseBean.msg);
                DialogManager.getInstance().dismissAll(activity);
            }
        });
    }

    public void setGameDetail(GameDetailBean gameInfo) {
        this.gameDetail = gameInfo;
    }
}
