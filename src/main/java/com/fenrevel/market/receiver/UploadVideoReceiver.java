package com.fenrevel.market.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrevel.market.bean.video.VideoUploadItemBean;

import common.VideoUploadSender;

public class UploadVideoReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int action = intent.getIntExtra("action", -1);
        VideoUploadItemBean item = intent.getParcelableExtra("parcelable");
        int actionType = intent.getIntExtra("action_type", -1);
        // Codes 1 to 4 select success, compress success, progress and failure, and the code is
        // passed on as well. A missing code (-1) or any other value is dropped.
        switch (actionType) {
            case 1:
                VideoUploadSender.getInstance().notifySuccess(action, actionType, item);
                break;
            case 2:
                VideoUploadSender.getInstance().notifyCompressSuccess(action, actionType, item);
                break;
            case 3:
                VideoUploadSender.getInstance().notifyProgress(action, actionType, item);
                break;
            case 4:
                VideoUploadSender.getInstance().notifyFailure(action, actionType, item);
                break;
        }
    }
}
