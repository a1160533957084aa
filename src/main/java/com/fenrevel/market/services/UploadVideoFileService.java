/*
 * Runs queued video uploads in the background, one item at a time, through three stages: the cover
 * image upload (type 1), the video file upload (type 4), then a submit request (type 5). Callers
 * use the static request methods, which send Intents that onStart reads by "action_type" to start,
 * delete or pause items. VideoUploadCallback moves each item from one stage to the next, saves it
 * through VideoUploadSender and broadcasts its status to UploadVideoReceiver. When an item
 * completes, is cancelled or fails, the callback removes it and calls processNext. The service
 * keeps three pieces of state: pendingItems, itemsById and currentId, where a currentId of 0 means
 * no item is running.
 */
package com.fenrevel.market.services;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.SparseArray;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.video.VideoUploadItemBean;
import com.fenrevel.market.receiver.UploadVideoReceiver;

import java.util.ArrayList;
import java.util.List;

import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.util.ToastHelper;
import common.UploadCallback;
import z1.UploadTaskHelper;
import z1.VideoSubmitRequest;
import common.VideoUploadSender;

/**
 * 后台上传服务
 */

public class UploadVideoFileService extends UploadFileService {

    /**
     * When false, or when the Intent's is_login flag is false, a pause command clears the whole
     * queue.
     */
    private boolean mRunning = false;
    /**
     * Keyed by item id. It rejects a second enqueue of the same id and holds the instance that
     * removeItem flags as cancelled.
     */
    private SparseArray<VideoUploadItemBean> itemsById = new SparseArray<>();
    /**
     * First-in, first-out queue. The head is the running item while its id equals currentId.
     */
    private List<VideoUploadItemBean> pendingItems = new ArrayList<>();
    /**
     * The same instance is returned by createCallback and also called directly by this service, so
     * both paths share the same stage transitions.
     */
    private VideoUploadCallback callback2=new VideoUploadCallback();
    /**
     * Id of the item currently uploading, or 0 when nothing is running. processNext starts work
     * only when this is 0.
     */
    private int currentId=0;


    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * Gives the base class the shared callback, so its upload events go through the stage logic
     * below.
     */
    @Override
    public UploadCallback createCallback() {

        return callback2;
    }

    class VideoUploadCallback implements UploadCallback {


        @Override
        public void onComplete(Context context, String actionName, ArrayList<String> pathList, int type, Parcelable parcelable) {
            // The cover upload has finished. The first returned path becomes the network cover,
            // the item moves to stage 4 and is saved, and the local video file is uploaded next.
            // For example, an item of type 1 leaves this branch as type 4, with [videoFile] as the
            // next path list.
            if (1 == type && parcelable instanceof VideoUploadItemBean) {
                VideoUploadItemBean bean = (VideoUploadItemBean) parcelable;
                bean.status = 3;
                bean.type = 4;
                bean.videoNetCover = pathList.get(0);
                VideoUploadSender.saveItem(context, bean);
                final ArrayList<String> nextList = new ArrayList<String>();
                nextList.add(bean.videoFile);
                startUpload(4, actionName, parcelable, nextList);
            } else if (4 == type && parcelable instanceof VideoUploadItemBean) {
                final VideoUploadItemBean bean = (VideoUploadItemBean) parcelable;
                bean.status = 3;
                bean.type = 5;
                bean.videoNetFile = pathList.get(0);
                VideoUploadSender.saveItem(context, bean);
                startUpload(5, actionName, parcelable, null);
            } else if (5 == type && parcelable instanceof VideoUploadItemBean) {
                sendStatusBroadcast(context, type, parcelable, 2);
                removeItem((VideoUploadItemBean) parcelable);
                processNext();
            }

        }



        @Override
        public void onProgress(Context context, String actionName, int type, float current, float total, Parcelable parcelable) {

        }

        /**
         * onStart and onPrepare both broadcast status 3 and change no state.
         */
        @Override
        public void onStart(Context context, String actionName, int type, float percent, Parcelable parcelable) {
            sendStatusBroadcast(context, type, parcelable, 3);
        }

        @Override
        public void onPrepare(Context context, String actionName, int type, Parcelable parcelable) {
            sendStatusBroadcast(context, type, parcelable, 3);
        }


        /**
         * Unlike onFailure, this deletes the saved record instead of keeping it, and it broadcasts
         * status 4.
         */
        @Override
        public void onCancel(Context context, String actionName, int type, String msg, Parcelable parcelable) {

            final VideoUploadItemBean bean = (VideoUploadItemBean) parcelable;
            VideoUploadSender.deleteItem(context, bean);
            sendStatusBroadcast(context, type, parcelable, 4);
            removeItem(bean);
            processNext();
        }

        /**
         * Saves the item with status 1 and broadcasts 1, then frees the slot so the queue can move
         * on.
         */
        @Override
        public void onFailure(Context context, String actionName, int type, String msg, Parcelable parcelable) {



            VideoUploadItemBean bean=(VideoUploadItemBean)parcelable;
            bean.status = 1;
            VideoUploadSender.saveItem(context, bean);
            sendStatusBroadcast(context, type, parcelable, 1);
            removeItem(bean);
            processNext();

        }

        public VideoUploadCallback() {
        }


    }




    /**
     * Reports an item's isCancel flag. Any parcelable that is not a VideoUploadItemBean counts as
     * cancelled.
     */
    @Override
    public boolean isCancelled2(Parcelable bean)
    {

        if(bean instanceof VideoUploadItemBean)
        {
            VideoUploadItemBean itemBean=(VideoUploadItemBean)bean;
            return itemBean.isCancel;


        }else
        {
            return true;
        }

    }


    /**
     * 入队
     */
    protected void enqueue(VideoUploadItemBean tl) {
        // An id that is already queued is ignored. Otherwise the item is appended, saved with
        // status 3 and announced with its current type. It starts at once only if no other item is
        // running.
        VideoUploadItemBean item = itemsById.get(tl.id);
        if (item == null) {
            pendingItems.add(tl);
            itemsById.put(tl.id, tl);
            tl.status = 3;
            VideoUploadSender.saveItem(mContext, tl);
            //发送广播
            callback2.onStart(mContext, "", tl.type, 0, tl);
            processNext();
        }
    }

    /**
     * Flags the instance stored in itemsById rather than the argument, which may be a different
     * object (for example one unparcelled from an Intent), so isCancelled2 sees the running upload
     * as cancelled. Resetting currentId lets processNext start another item.
     */
    public void removeItem(VideoUploadItemBean item) {
        pendingItems.remove(item);
        VideoUploadItemBean task = itemsById.get(item.id);
        if (task != null) {
            task.isCancel = true;
        }
        itemsById.remove(item.id);
        if (item.id==currentId ) {
            currentId = 0;
        }
    }

    /**
     * Starts the queue head only when nothing is running. It resumes at the item's saved stage:
     * type 1 uploads the cover, type 4 uploads the video file, and any other type starts with an
     * empty path list. For example, an item saved with type 4 skips the cover upload.
     */
    public void processNext() {

        if (currentId == 0 && !pendingItems.isEmpty()) {

            final VideoUploadItemBean bean = pendingItems.get(0);
            currentId=bean.id;

            final ArrayList<String> pathList = new ArrayList<String>();
            if (1 == bean.type) {
                pathList.add(bean.videoCover);
            } else if (4 == bean.type) {
                pathList.add(bean.videoFile);
            }
            startUpload(bean.type, "", bean, pathList);

        }
    }



    @Override
    protected void onUploadEvent(final int type, final String actionName, final Parcelable parcelable) {




        // Builds the submit request from the network cover and video URLs recorded by the earlier
        // stages, plus the title, category and size. The incoming type is passed on to the
        // callback, which handles completion only when that type is 5.
        final VideoUploadItemBean bean=(VideoUploadItemBean)parcelable;
        final VideoSubmitRequest request=new VideoSubmitRequest();
        request.setCover(bean.videoNetCover);
        request.setHvFlag( bean.hvFlag);
        request.setTitle( bean.content);
        request.setCategoryId( bean.videoCategoryId);
        request.setVideoUrl(bean.videoNetFile);
        // getExtBean() must return a non-null value here.
        request.setWidth(bean.getExtBean().width);
        request.setHeight(bean.getExtBean().height);
        request.setRequestListener( new ResponseCallback<String>() {
            @Override
            public void onSuccess(final EntityResponseBean<String> data) {
                super.onSuccess(data);
                bean.status = 2;
                VideoUploadSender.saveItem(mContext, bean);
                ToastHelper.getInstance().showShortToastRes(R.string.toast_video_upload_success);
                // Passes null paths. The type-5 branch of onComplete does not read the path
                // list.
                callback2.onComplete(mContext, actionName, null, type, parcelable);
            }


            @Override
            public void onFailure(final EntityResponseBean<String> data) {
                super.onFailure(data);
                bean.status = 1;
                VideoUploadSender.saveItem(mContext, bean);
                callback2.onFailure(mContext, actionName, type, "", parcelable);
            }
        } );

        request.startRequest();
    }




    /**
     * 删除上传请求
     */
    public static void requestDelete(VideoUploadItemBean taskId) {
        // Each static request sends the command under "action_type" and the item under
        // "parcelable", the keys that onStart reads.
        Intent intent = new Intent(BoxApplication.sApplication, UploadVideoFileService.class);
        intent.putExtra("action_type", ACTION_DEL);
        intent.putExtra("parcelable", taskId);
        BoxApplication.sApplication.startService(intent);
    }

    /**
     * 开始指定任务
     */
    public static void requestStart(VideoUploadItemBean tl) {
        Intent intent = new Intent(BoxApplication.sApplication, UploadVideoFileService.class);
        intent.putExtra("action_type", ACTION_START);
        intent.putExtra("parcelable", tl);
        BoxApplication.sApplication.startService(intent);
    }

    /**
     * 暂停线程
     */
    public static void requestPauseAll() {
        // Sends the current login state with the command. Any exception while building or sending
        // the Intent is printed and swallowed.
        try {
            Intent intent = new Intent(BoxApplication.sApplication, UploadVideoFileService.class);
            intent.putExtra("action_type", ACTION_PAUSE);
            intent.putExtra("is_login", UserManager.getInstance().isLoggedIn());
            BoxApplication.sApplication.startService(intent);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Uses the keys "action", "action_name" and "array" and sets no "action_type". onStart
     * therefore treats this Intent as having no command and enqueues its parcelable.
     */
    public static void sendAction(String actioenName, ArrayList<String> pathList, int actionType, Parcelable parcelable) {
        Intent intent = new Intent(BoxApplication.sApplication, UploadVideoFileService.class);
        intent.putExtra("action", actionType);
        intent.putExtra("action_name", actioenName);
        intent.putExtra("parcelable", parcelable);
        intent.putExtra("array", pathList);
        BoxApplication.sApplication.startService(intent);
    }


    @Override
    public void onStart(Intent intent, int startId) {
        // The system can deliver a null Intent, and such a call is ignored.
        if (intent==null) return;

        String cmd = intent.getStringExtra("action_type");
        VideoUploadItemBean param = intent.getParcelableExtra("parcelable");
        boolean isLogin = intent.getBooleanExtra("is_login", false);

        // Marks every pending item cancelled so in-flight work stops, empties both structures,
        // resets currentId and then pauses all tasks through UploadTaskHelper.
        if (ACTION_PAUSE.equals(cmd)) {
            if (!mRunning || !isLogin) {
                currentId = 0;
                for (VideoUploadItemBean item : pendingItems) {
                        //修改线程中任务为暂停
                        item.isCancel = true;
                }
                itemsById.clear();
                pendingItems.clear();
                UploadTaskHelper.pauseAll(mContext);
            }
        } else if (ACTION_START.equals(cmd)) {
            enqueue(param);
        } else if (ACTION_DEL.equals(cmd)) {
            // The item is removed first so its slot is freed. onCancel then deletes the
            // saved record, broadcasts status 4, and advances the queue itself. The repeated
            // remove and processNext calls do nothing further.
            removeItem(param);
            callback2.onCancel(mContext, "", param.type,"",param);
            processNext();
        } else {
            enqueue(param);
        }
    }



    public static final String ACTION_START  = "start";
    public static final String ACTION_DEL    = "del";
    public static final String ACTION_PAUSE  = "pause";

    /**
     * The stage type goes under "action" and the status code under "action_type", the opposite of
     * the command Intents.
     */
    private void sendStatusBroadcast(Context context, int type, Parcelable parcelable, int status) {
        Intent intent = new Intent(context, UploadVideoReceiver.class);
        intent.putExtra("action", type);
        intent.putExtra("parcelable", parcelable);
        intent.putExtra("action_type", status);
        context.sendBroadcast(intent);
    }

}
