/*
 * Uploads local files to a Qiniu storage zone in two stages and reports each stage through an
 * UploadCallback. start() packs the action type, an action name, a caller Parcelable and the file
 * paths into an intent, and onStart() passes them to startUpload(). Inside a task handed to
 * BoxApplication.instance.execute, startUpload() hashes each file with MD5 and asks the server for
 * one upload token per file. uploadFile() then puts the files one at a time, starting each next
 * one from the previous completion. The callback is made once in onCreate() and is a
 * BroadcastCallback unless a subclass swaps it; subclasses can also handle TYPE_DIRECT and supply
 * cancellation.
 */
package com.fenrevel.market.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;

import com.gamebox.shiba.R;
import com.qiniu.android.common.FixedZone;
import com.fenrevel.market.network.http.util.DownloadUrlConfig;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.settings.UploadItemBean;
import com.fenrevel.market.bean.settings.UploadTokenBean;
import com.fenrevel.market.receiver.UploadReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.api.config.ActionUploadTokenRequest;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.SignatureHasher;
import com.fenrevel.market.util.prefs.CacheManager;
import common.UploadCallback;

/**
 * 文件上传服务
 */
public class UploadFileService extends Service {
    /**
     * UploadReceiver reads these extras back under the same literal strings, so renaming a key
     * here needs the same change there.
     */
    public static final String EXTRA_ACTION_NAME = "action_name";
    public static final String EXTRA_ACTION_TYPE = "action_type";
    public static final String EXTRA_PARCELABLE = "parcelable";
    public static final String EXTRA_MAX = "max";
    public static final String EXTRA_MSG = "msg";
    public static final String EXTRA_IS_LOGIN = "is_login";
    public static final String EXTRA_ARRAY = "array";
    public static final String PROGRESS = "progress";

    public static final String ACTION = "action";

    /**
     * Upload kinds sent in the ACTION extra: images, general files, a single video, and
     * TYPE_DIRECT for subclass handling through onUploadEvent.
     */
    public static final int TYPE_BITMAP = 1;
    public static final int TYPE_FILE = 2;
    public static final int TYPE_PROGRESS = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_DIRECT = 5;

    /**
     * Status codes sent in EXTRA_ACTION_TYPE to UploadReceiver. They reuse the numbers of the
     * upload kinds, so each set only makes sense in its own extra.
     */
    public static final int TYPE_MAX = 0;
    public static final int TYPE_MSG = 1;
    public static final int TYPE_ARRAY = 2;
    public static final int TYPE_PROGRESS_MAX = 3;
    public static final int TYPE_CANCEL = 4;

    /**
     * Created once in onCreate() and shared by every upload this service instance runs.
     */
    protected UploadCallback callback;
    protected Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        callback = createCallback();
    }

    /**
     * Subclasses can return another UploadCallback to report by means other than broadcasts.
     */
    public UploadCallback createCallback(){
        return new BroadcastCallback();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        handleIntent(intent);
    }

    /**
     * Android may pass a null intent when it restarts a service, and such a call is ignored.
     */
    protected void handleIntent(Intent intent){
        if (intent == null) {
            return;
        }
        startUpload(intent.getIntExtra(ACTION, -1),
                intent.getStringExtra(EXTRA_ACTION_NAME),
                intent.getParcelableExtra(EXTRA_PARCELABLE),
                intent.getStringArrayListExtra(EXTRA_ARRAY));
    }

    /**
     * actionName and parcelable are passed unchanged to every callback, so listeners can tell
     * concurrent uploads apart.
     */
    public void startUpload(final int action, final String actionName, final Parcelable parcelable, final ArrayList<String> array) {
        BoxApplication.instance.execute(new Runnable() {
            @Override
            public void run() {
                // TYPE_DIRECT skips tokens and uploads and goes straight to onUploadEvent. A -1
                // from a missing ACTION extra, or any kind above TYPE_DIRECT, stops here without a
                // callback.
                if (TYPE_DIRECT == action) {
                    onUploadEvent(action, actionName, parcelable);
                    return;
                }
                if (action == -1 || action > TYPE_DIRECT) {
                    return;
                }
                ActionUploadTokenRequest builder = new ActionUploadTokenRequest();
                if (TYPE_BITMAP == action) {
                    builder.setAction("upload/getManyUploadImageTokens");
                } else if (TYPE_FILE == action) {
                    builder.setAction("upload/getManyUploadFileTokens");
                } else if (TYPE_VIDEO == action) {
                    builder.setAction("upload/getUploadVideoToken");
                }

                final List<UploadItemBean> items = new ArrayList<>();
                JSONArray jsonArray;
                if(TYPE_VIDEO == action){
                    // A video uses only the first path, and its remote name is always its MD5 plus
                    // .mp4, whatever the file's own extension.
                    String path = array.get(0);
                    UploadItemBean item = new UploadItemBean();
                    item.file = new File(path);
                    item.md5 = SignatureHasher.getFileMD5(item.file);
                    items.add(item);
                    builder.setFileNames(new JSONArray().put(item.md5 + ".mp4").toString());
                }
                else{
                    jsonArray = new JSONArray();
                    // Remote names are each file's MD5 plus the extension from
                    // FileUtils.getExtension(path, ".png"), kept in path order; the token reply is
                    // later matched against that order.
                    for (String path : array) {
                        UploadItemBean item = new UploadItemBean();
                        item.file = new File(path);
                        item.md5 = SignatureHasher.getFileMD5(item.file);
                        items.add(item);
                        jsonArray.put(item.md5 + FileUtils.getExtension(path, ".png"));
                    }
                    builder.setFileNames(jsonArray.toString());
                }
                // Sent after hashing and before the token request; BroadcastCallback ignores it.
                callback.onPrepare(mContext, actionName, action, parcelable);
                builder.setCallback(new ResponseCallback<List<UploadTokenBean>>() {
                    @Override
                    public void onSuccess(EntityResponseBean<List<UploadTokenBean>> response) {
                        super.onSuccess(response);
                        // Tokens are paired with items by position, so the i-th token belongs to
                        // the i-th path; keys collects the file keys in the same order for
                        // onComplete.
                        int size = response.data.size();
                        int index = 0;
                        ArrayList<String> keys = new ArrayList<String>();
                        for (; index < size; index++) {
                            UploadTokenBean tokenBean = response.data.get(index);
                            UploadItemBean item = items.get(index);
                            item.token = tokenBean.token;
                            item.fileKey = tokenBean.fileKey;
                            keys.add(tokenBean.fileKey);
                        }
                        // The file count is the progress maximum, so with three files progress
                        // runs from 0 to 3.
                        callback.onStart(mContext, actionName, action, items.size(), parcelable);
                        uploadFile(actionName, items, 0, items.size(), action, parcelable, keys);
                    }

                    @Override
                    public void onFailure(EntityResponseBean<List<UploadTokenBean>> response) {
                        super.onFailure(response);
                        String failMsg;
                        // Only image uploads get the image message; files and video share the file
                        // message.
                        if (TYPE_BITMAP == action) {
                            failMsg = getString(R.string.toast_get_token_fail_img);
                        } else {
                            failMsg = getString(R.string.toast_get_token_fail_file);
                        }
                        callback.onFailure(mContext, actionName, action, failMsg, parcelable);
                    }
                });
                builder.execute();
            }
        });
    }

    /**
     * Uploads one item and, from its completion handler, calls itself for index + 1, so files go
     * one after another and the first failure ends the chain. size is the progress maximum.
     */
    protected void uploadFile(final String actionName, final List<UploadItemBean> items, final int index, final int size, final int action, final Parcelable parcelable, final ArrayList<String> keys) {
        try {
            final UploadItemBean item = items.get(index);
            // The null arguments leave out custom params and MIME type, and false turns off the
            // CRC check.
            UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                    // Overall progress is the number of finished files plus this file's fraction,
                    // so the second of three files at 0.5 reports 1.5 out of 3.
                    callback.onProgress(mContext, actionName, action, (float) (percent + index), size, parcelable);
                }
            }, new UpCancellationSignal() {
                @Override
                public boolean isCancelled() {
                    // The SDK polls this during the upload; the default isCancelled2 returns
                    // false, so only subclasses can cancel.
                    return isCancelled2(parcelable);
                }
            });
            // 设置断点记录文件的保存路径
            FileRecorder recorder = new FileRecorder(CacheManager.getInstance().getRecorderDir());
            final String md5 = item.md5;
            // The resume record is keyed by the file's MD5, so a retried upload of the same
            // content finds its earlier record whatever its path.
            KeyGenerator keyGen = new KeyGenerator() {
                @Override
                public String gen(String key, File file) {
                    return md5;
                }
            };

            // A fixed zone sends uploads to DownloadUrlConfig.UPLOAD_HOST, and a new configuration
            // and UploadManager are built for each file.
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{DownloadUrlConfig.UPLOAD_HOST}))
                    .recorder(recorder, keyGen)
                    .build();
            UploadManager uploadManager = new UploadManager(config);

            uploadManager.put(item.file, item.fileKey, item.token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // Specific negative status codes are checked first, then the broad
                            // network, server and non-Qiniu checks, and isOK last; -2 goes to
                            // onCancel instead of onFailure.
                            if (info == null) {
                                callback.onFailure(mContext, actionName, action, "上传失败,原因未知", parcelable);
                            } else if (-6 == info.statusCode) {
                                callback.onFailure(mContext, actionName, action,
                                        "上传失败,文件长度为0", parcelable);
                            } else if (-5 == info.statusCode) {
                                callback.onFailure(mContext, actionName, action,
                                        "上传失败,验证非法上传", parcelable);
                            } else if (-4 == info.statusCode) {
                                callback.onFailure(mContext, actionName, action,
                                        "上传失败,参数无效", parcelable);
                            } else if (-3 == info.statusCode) {
                                callback.onFailure(mContext, actionName, action,
                                        "上传失败,文件不存在", parcelable);
                            } else if (-2 == info.statusCode) {
                                callback.onCancel(mContext, actionName, action,
                                        "上传取消", parcelable);
                                // 上传被取消
                            } else if (info.isNetworkBroken()) {
                                // 网络问题引起请求失败

                                callback.onFailure(mContext, actionName, action,
                                        "网络信息不佳,上传失败", parcelable);

                            } else if (info.isServerError()) {
                                // 服务器返回的错误

                                callback.onFailure(mContext, actionName, action,
                                        "无法连接服务器,上传失败", parcelable);

                            } else if (info.isNotQiniu()) {
                                // 无法链接到七牛服务器

                                callback.onFailure(mContext, actionName, action,
                                        "服务器验证失败,上传失败", parcelable);

                            } else if (info.isOK()) {

                                // After the last item succeeds, onComplete reports every file key;
                                // until then the next item starts from this handler.
                                int nextIndex = index + 1;
                                int itemSize = items.size();
                                if (nextIndex < itemSize) {
                                    uploadFile(actionName, items, nextIndex, itemSize, action, parcelable, keys);
                                } else {
                                    callback.onComplete(mContext, actionName, keys, action, parcelable);
                                }
                            } else {
                                callback.onFailure(mContext, actionName, action, "上传失败,原因未知", parcelable);
                            }
                        }
                    }, options);
        } catch (Exception e) {
            // Any error while preparing the upload, such as an empty item list making items.get
            // fail, is reported as an unknown failure.
            e.printStackTrace();
            callback.onFailure(mContext, actionName, action, "上传失败,原因未知", parcelable);
        }
    }

    /**
     * Uses the application context, so callers need no Context; pathArray travels as a string list
     * in EXTRA_ARRAY.
     */
    static public void start(String actionName, ArrayList<String> pathArray, int action, Parcelable parcelable) {
        Intent intent;
        intent = new Intent(BoxApplication.instance, UploadFileService.class);
        intent.putExtra(ACTION, action);
        intent.putExtra(EXTRA_ACTION_NAME, actionName);
        intent.putExtra(EXTRA_PARCELABLE, parcelable);
        intent.putExtra(EXTRA_ARRAY, pathArray);
        BoxApplication.instance.startService(intent);
    }

    /**
     * Hook for TYPE_DIRECT; it is empty here, so a direct request does nothing unless a subclass
     * fills it.
     */
    protected void onUploadEvent(int action, String actionName, Parcelable parcelable){
    }

    protected boolean isCancelled2(Parcelable parcelable){
        return false;
    }

    /**
     * Each method broadcasts to UploadReceiver with the matching status code in EXTRA_ACTION_TYPE.
     * onStart puts the file count in EXTRA_MAX, and only onComplete adds the parcelable.
     */
    class BroadcastCallback implements UploadCallback {
        @Override
        public void onStart(Context context, String actionName, int action, float progress, Parcelable parcelable) {
            Intent intent = new Intent(context, UploadReceiver.class);
            intent.putExtra(UploadFileService.EXTRA_ACTION_NAME, actionName);
            intent.putExtra(UploadFileService.ACTION, action);
            intent.putExtra(UploadFileService.EXTRA_MAX, progress);
            intent.putExtra(EXTRA_ACTION_TYPE, TYPE_MAX);
            context.sendBroadcast(intent);
        }

        @Override
        public void onFailure(Context context, String actionName, int action, String msg, Parcelable parcelable) {
            Intent intent = new Intent(context, UploadReceiver.class);
            intent.putExtra(UploadFileService.EXTRA_ACTION_NAME, actionName);
            intent.putExtra(UploadFileService.ACTION, action);
            intent.putExtra(UploadFileService.EXTRA_MSG, msg);
            intent.putExtra(EXTRA_ACTION_TYPE, TYPE_MSG);
            context.sendBroadcast(intent);
        }

        @Override
        public void onProgress(Context context, String actionName, int action, float progress, float max, Parcelable parcelable) {
            Intent intent = new Intent(context, UploadReceiver.class);
            intent.putExtra(UploadFileService.EXTRA_ACTION_NAME, actionName);
            intent.putExtra(UploadFileService.ACTION, action);
            intent.putExtra(UploadFileService.PROGRESS, progress);
            intent.putExtra(UploadFileService.EXTRA_MAX, max);
            intent.putExtra(EXTRA_ACTION_TYPE, TYPE_PROGRESS_MAX);
            context.sendBroadcast(intent);
        }

        @Override
        public void onComplete(Context context, String actionName, ArrayList<String> keys, int action, Parcelable parcelable) {
            Intent intent = new Intent(context, UploadReceiver.class);
            intent.putExtra(UploadFileService.EXTRA_ACTION_NAME, actionName);
            intent.putExtra(UploadFileService.ACTION, action);
            intent.putExtra(UploadFileService.EXTRA_PARCELABLE, parcelable);
            intent.putExtra(UploadFileService.EXTRA_ARRAY, keys);
            intent.putExtra(EXTRA_ACTION_TYPE, TYPE_ARRAY);
            context.sendBroadcast(intent);
        }

        /**
         * No broadcast is sent for the prepare stage.
         */
        @Override
        public void onPrepare(Context context, String actionName, int action, Parcelable parcelable) {

        }

        /**
         * This method is empty, so with this callback a cancelled upload sends no broadcast and
         * UploadReceiver hears nothing more about it.
         */
        @Override
        public void onCancel(Context context, String actionName, int action, String msg, Parcelable parcelable) {

        }
    }
}
