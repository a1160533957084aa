/*
 * Presenter base for screens that capture photos and upload files to Qiniu storage; it also acts
 * as a BaseView by forwarding view calls to its model. A camera result starts a once-a-second poll
 * that waits until the captured file has content, then opens the photo selection screen, whose
 * result goes to the onExtraResult hook. An upload first fetches one token and file key per file
 * from the server, then pushes the files one after another with the Qiniu UploadManager, each
 * completion starting the next. Progress, success and failure are posted to mHandler and dropped
 * unless the presenter's activity is still current. On success the dispatch hook lets subclasses
 * go on with the collected file keys.
 */
package com.fenrevel.market.base2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.gamebox.shiba.R;
import com.qiniu.android.common.FixedZone;
import com.fenrevel.market.network.http.util.DownloadUrlConfig;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.settings.UploadItemBean;
import com.fenrevel.market.bean.settings.UploadTokenBean;
import com.fenrevel.market.callback.upload.ExchangeView;
import com.fenrevel.market.contract.BaseView;
import com.fenrevel.market.dialog.LoadingDialog;
import com.fenrevel.market.api.config.ActionUploadTokenRequest;
import com.fenrevel.market.network.BaseRequest;
import com.fenrevel.market.network.http.callback.RequestListener;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.util.SignatureHasher;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.util.prefs.CacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadPresenter<IModelImp extends BaseView> extends BasePresenter<IModelImp> implements ExchangeView, BaseView {

    public static final int TYPE_IMAGE = 3;
    public static final int UPLOAD_TYPE_IMAGE = 1;

    public static final String PICTURE_CAMERA_TAG = "picture_camera";

    public static final int REQUEST_CAMERA = 8;
    public static final int REQUEST_ALBUM = 16;
    public static final int REQUEST_CROP = 32;
    public static final int REQUEST_PREVIEW = 64;

    /**
     * Number of empty-file checks made by the current camera poll; reset to 0 whenever a camera
     * result arrives.
     */
    protected int cameraRetryCount;
    protected boolean cancelled = false;
    protected boolean loading = false;

    /**
     * Read from the arguments; a bundle without event_id leaves eventId null, and reportEvent then
     * skips reporting.
     */
    protected String eventId = "";
    protected String downEventName = "";
    protected String clickEventName = "";

    /**
     * Every request sent through sendRequest, kept so that cancelTasks can cancel them.
     */
    protected List<BaseRequest> uploadTasks = new ArrayList<>();
    protected boolean hasLoaded = false;
    protected boolean reloading = false;
    protected boolean hasTitle = true;
    protected boolean titleLinear = true;
    /**
     * File the camera writes into. It must be non-null when REQUEST_CAMERA returns, because the
     * poll reads its length; a REQUEST_ALBUM result is rejected with a toast while it is null.
     */
    protected File cameraFile = null;

    @Override
    public String getEventId() {
        return eventId;
    }

    public String getDownEventName() {
        return downEventName;
    }

    public String getClickEventName() {
        return clickEventName;
    }

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        this.hasTitle = bundle.getBoolean("has_title", true);
        this.titleLinear = bundle.getBoolean("title_linear", true);
        this.eventId = bundle.getString("event_id");
        this.clickEventName = bundle.getString("event_click_name");
        this.downEventName = bundle.getString("event_down_name");
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * The request is bound to the current activity and listener before it runs, and then recorded
     * for cancellation.
     */
    protected void sendRequest(BaseRequest request, RequestListener listener) {
        request.bindContext(activity);
        request.setCallback(listener);
        request.execute();
        uploadTasks.add(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleResult(requestCode, resultCode, data);
    }

    @Override
    public void hideLoading() {
        model.hideLoading();
    }

    @Override
    public void showLoading(int msg) {
        model.showLoading(msg);
    }

    @Override
    public void showLoadingMessage(String msg) {
        model.showLoadingMessage(msg);
    }

    @Override
    public void dismissLoading() {
        model.dismissLoading();
    }

    public void openFile(File file) {
        // The capture result comes back through onActivityResult with REQUEST_CAMERA.
        PackageHelper.captureImage(activity, file, REQUEST_CAMERA);
    }

    protected void handleResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, and request codes other than camera and album, are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA: {
                    cameraRetryCount = 0;
                    // The loading message stays up until the poll either opens the selection
                    // screen or gives up.
                    showLoadingMessage(activity.getResources().getString(R.string.dlg_wait_for_camera));
                    waitForCameraFile(cameraFile);
                }
                break;
                case REQUEST_ALBUM: {
                    if (null == cameraFile) {
                        ToastHelper.getInstance().showLongToastRes(R.string.toast_photo_can_not_open);
                        break;
                    }
                    // Reached only when cameraFile is set; subclasses handle the selected picture
                    // there.
                    onExtraResult(requestCode, resultCode, data);
                }
                break;
            }
        }
    }

    protected void onExtraResult(int requestCode, int resultCode, Intent data) {

    }

    // Polls once a second until the camera has written the file, giving up after 10 retries
    private void waitForCameraFile(final File file) {
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                // A length of 0 means the camera has not finished writing; a file that does not
                // exist also reports length 0 and is retried the same way. The counter starts at
                // 0, so the eleventh empty check raises it to 11 and ends the poll about 11
                // seconds after the result.
                if (0 == file.length()) {
                    cameraRetryCount += 1;
                    if (cameraRetryCount > 10) {
                        dismissLoading();
                        ToastHelper.getInstance().showLongToastRes(R.string.toast_create_file_fail);
                        return;
                    }
                    waitForCameraFile(file);
                } else {
                    // The selection screen reports back with REQUEST_ALBUM, which handleResult
                    // routes to onExtraResult.
                    SettingsNavigator.openCameraSelect(activity, file.getAbsolutePath(), REQUEST_ALBUM);
                    dismissLoading();
                }
            }
        }, 1000L);
    }

    protected void uploadImages(List<String> paths, List<String> fileKeys, Object[] args) {
        uploadAll(paths, fileKeys, UPLOAD_TYPE_IMAGE, args);
    }

    protected void uploadFiles(List<String> paths, List<String> fileKeys, Object[] args) {
        // Type 2 selects the file-token endpoint in uploadAll.
        uploadAll(paths, fileKeys, 2, args);
    }

    /**
     * The fileKeys list passed in is shared with the callbacks: keys are appended in token order,
     * so the caller can read them once success is reported. Any type other than 1 or 2 leaves the
     * request action unset.
     */
    protected void uploadAll(final List<String> paths, final List<String> fileKeys, final int type, final Object[] args) {
        ActionUploadTokenRequest request = new ActionUploadTokenRequest();
        if (UPLOAD_TYPE_IMAGE == type) {
            request.setAction("upload/getManyUploadImageTokens");
        } else if (2 == type) {
            request.setAction("upload/getManyUploadFileTokens");
        }
        JSONArray filenames = new JSONArray();
        final List<UploadItemBean> items = new ArrayList<>();
        // Each file is hashed once; the MD5 plus the path's extension is the name sent to the
        // server, and the MD5 later names the Qiniu upload record.
        for (String path : paths) {
            final UploadItemBean item = new UploadItemBean();
            item.file = new File(path);
            item.md5 = SignatureHasher.getFileMD5(item.file);
            items.add(item);
            filenames.put(item.md5 + FileUtils.getExtension(path, ".png"));
        }
        request.setFileNames(filenames.toString());
        sendRequest(request, new ResponseCallback<List<UploadTokenBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<List<UploadTokenBean>> response) {
                super.onSuccess(response);
                // Tokens are paired with items by position, so the i-th token must belong to the
                // i-th requested file name.
                for (int i = 0; i < response.data.size(); ++i) {
                    UploadTokenBean token = response.data.get(i);
                    UploadItemBean item = items.get(i);
                    item.token = token.token;
                    item.fileKey = token.fileKey;
                    fileKeys.add(token.fileKey);
                }
                // Tells the view how many files will be uploaded before the first one starts.
                UploadPresenter.this.onProgress(type, paths.size());
                UploadPresenter.this.uploadOne(items, 0, paths.size(), type, args);
            }

            @Override
            public void onFailure(EntityResponseBean<List<UploadTokenBean>> response) {
                super.onFailure(response);
                // A token failure only shows a toast chosen by type; no file upload is started.
                if (UPLOAD_TYPE_IMAGE == type) {
                    ToastHelper.getInstance().showLongToastRes(R.string.toast_get_token_fail_img);
                } else {
                    ToastHelper.getInstance().showLongToastRes(R.string.toast_get_token_fail_file);
                }
            }
        });
    }

    /**
     * Uploads items[index] and, when that succeeds, calls itself for the next index; total is the
     * file count used to scale progress. An index outside the list, such as index 0 of an empty
     * list, throws and is reported through the catch as a generic failure.
     */
    protected void uploadOne(final List<UploadItemBean> items, final int index, final float total, final int type, final Object[] args) {
        try {
            UploadItemBean item = items.get(index);
            UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                    // Overall progress is the file index plus this file's fraction: the second of
                    // three files at half done gives 1.5 against a total of 3.
                    onUploadProgress(type, Float.parseFloat(String.valueOf(percent + index)), total);
                }
            }, null);
            FileRecorder fileRecorder = new FileRecorder(CacheManager.getInstance().getQiniuDirPath());
            final String md5 = item.md5;
            // The persisted upload record in the cache directory is named by the file's MD5
            // instead of the key the SDK supplies, so the same content maps to the same record.
            KeyGenerator keyGen = new KeyGenerator() {
                @Override
                public String gen(String key, File file) {
                    return md5;
                }
            };
            // Every upload goes to the single fixed host in DownloadUrlConfig.UPLOAD_HOST.
            Configuration config = new Configuration.Builder().zone(new FixedZone(new String[]{DownloadUrlConfig.UPLOAD_HOST}))
                    .recorder(fileRecorder, keyGen).build();
            UploadManager uploadManager = new UploadManager(config);
            uploadManager.put(item.file, item.fileKey, item.token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // A null info and each listed negative status code get their own failure
                    // message; any other code goes through the remaining ResponseInfo checks in
                    // turn, with isOK tested last before the generic message.
                    if (null == info) {
                        onFailure(type, "上传失败,原因未知");
                    } else if (-6 == info.statusCode) {
                        onFailure(type, "上传失败,文件长度为0");
                    } else if (-5 == info.statusCode) {
                        onFailure(type, "上传失败,验证非法上传");
                    } else if (-4 == info.statusCode) {
                        onFailure(type, "上传失败,参数无效");
                    } else if (-3 == info.statusCode) {
                        onFailure(type, "上传失败,文件不存在");
                    } else if (-2 == info.statusCode) {
                        onFailure(type, "上传取消");
                    } else {
                        if (info.isNetworkBroken()) {
                            onFailure(type, "网络信息不佳,上传失败");
                        } else if (info.isServerError()) {
                            onFailure(type, "无法连接服务器,上传失败");
                        } else if (info.isNotQiniu()) {
                            onFailure(type, "服务器验证失败,上传失败");
                        } else if (info.isOK()) {
                            // The next call passes items.size() as total, so progress stays scaled
                            // to the file count; after the last item, onSuccess carries the
                            // original args.
                            int nextIndex = index + 1;
                            int size = items.size();
                            if (nextIndex < size) {
                                uploadOne(items, nextIndex, size, type, args);
                            } else {
                                onSuccess(type, args);
                            }
                        } else {
                            onFailure(type, "上传失败,原因未知");
                        }
                    }
                }
            }, options);
        } catch (Exception e) {
            // Anything thrown while building or starting the upload becomes a generic failure
            // instead of reaching the caller.
            e.printStackTrace();
            onFailure(type, "上传失败,原因未知");
        }
    }

    /**
     * These callbacks run on the handler's thread. model must implement the view-side
     * ExchangeView (callback.common), or the cast throws.
     */
    @Override
    public void onProgress(final int type, final float total) {
        HandlerUtils.post(mHandler, new Runnable() {
            @Override
            public void run() {
                // Skips the view update when another activity is current, so a late callback does
                // not reach a screen the user has left.
                if (!BoxApplication.instance.isCurrentActivity(activity)) return;
                ((com.fenrevel.market.callback.common.ExchangeView) model).onProgress(type, total);
            }
        });
    }

    @Override
    public void onSuccess(final int type, final Object[] args) {
        HandlerUtils.post(mHandler, new Runnable() {
            @Override
            public void run() {
                if (!BoxApplication.instance.isCurrentActivity(activity)) return;
                ((com.fenrevel.market.callback.common.ExchangeView) model).onEvent(type, args);
                // Runs after the view has received onEvent; subclasses continue from here with the
                // args given to the upload.
                dispatch(type, args);
            }
        });
    }

    protected void dispatch(int type, Object... args) {

    }

    @Override
    public void onFailure(final int type, final String msg) {
        HandlerUtils.post(mHandler, new Runnable() {
            @Override
            public void run() {
                if (!BoxApplication.instance.isCurrentActivity(activity)) return;
                ((com.fenrevel.market.callback.common.ExchangeView) model).onRequestFailed(type, msg);
                // Closes any LoadingDialog of this activity so that a failed upload does not leave
                // it open, then toasts the same message.
                DialogManager.getInstance().dismissByType(activity, LoadingDialog.class);
                ToastHelper.getInstance().showLongToast(msg);
            }
        });
    }

    @Override
    public void onUploadProgress(final int type, final float progress, final float total) {
        // The view gets progress times 100 with total unchanged; for example, 1.5 of 3 files
        // arrives as 150 with total 3.
        HandlerUtils.post(mHandler, new Runnable() {
            @Override
            public void run() {
                if (!BoxApplication.instance.isCurrentActivity(activity)) return;
                ((com.fenrevel.market.callback.common.ExchangeView) model).showProgress(type, progress * 100, total);
            }
        });
    }

    /**
     * Marks each tracked request cancelled and then forgets it; only requests sent through
     * sendRequest are in this list, not the UploadManager transfers.
     */
    public void cancelTasks() {
        if (null != uploadTasks) {
            for (final BaseRequest request : uploadTasks) {
                request.setCancel(true);
            }
            uploadTasks.clear();
        }
    }

    /**
     * Sets the flag read by isCancelled, then calls load, which runs onUpload only when a
     * subclass's needsUpload returns true.
     */
    public void cancelUpload() {
        cancelled = true;
        load();
    }

    public int getLayoutResId() {
        // Zero means no title bar layout.
        return hasTitle ? R.layout.actionbar_title_layout : 0;
    }

    protected Resources getResources() {
        return activity.getResources();
    }

    public boolean isTitleLinear() {
        return titleLinear;
    }

    /**
     * This and the BaseView methods below forward straight to model, so setModel must have run
     * before any of them is called.
     */
    @Override
    public void refreshView() {
        model.refreshView();
    }

    @Override
    public void showLoading() {
        model.showLoading();
    }

    @Override
    public void showToast(String text) {
        model.showToast(text);
    }

    @Override
    public void showToastById(int resId) {
        model.showToastById(resId);
    }

    @Override
    public void showEmptyToast() {
        model.showEmptyToast();
    }

    @Override
    public void openLogin() {
        model.openLogin();
    }

    @Override
    public void showEmpty() {
        model.showEmpty();
    }

}
