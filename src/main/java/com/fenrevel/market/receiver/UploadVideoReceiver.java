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
        // The sender's codes (UploadVideoFileService.sendStatusBroadcast): 1 failed, 2 done,
        // 3 in progress, 4 cancelled. The code is passed on as well, so the failure listeners tell
        // a cancel (4) apart. A missing code (-1) or any other value is dropped.
        switch (actionType) {
            case 2:
                VideoUploadSender.getInstance().notifySuccess(action, actionType, item);
                break;
            case 3:
                VideoUploadSender.getInstance().notifyProgress(action, actionType, item);
                break;
            case 1:
            case 4:
                VideoUploadSender.getInstance().notifyFailure(action, actionType, item);
                break;
        }
    }
}
