/*
 * Relays upload status broadcasts sent by UploadFileService's BroadcastCallback to the
 * UploadEventSender singleton, picking start, failure, completion or progress from the action_type
 * extra.
 */
package com.fenrevel.market.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.fenrevel.market.services.UploadFileService;

import java.util.ArrayList;

import common.UploadEventSender;

public class UploadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Each status carries only some extras, and the rest take these defaults: action -1,
        // progress 0, max 1, or null for msg, array and parcelable.
        int action = intent.getIntExtra("action", -1);
        String actionName = intent.getStringExtra("action_name");
        Parcelable parcelable = intent.getParcelableExtra("parcelable");
        int actionType = intent.getIntExtra("action_type", -1);
        float progress = intent.getFloatExtra("progress", 0);
        float max = intent.getFloatExtra("max", 1);
        String msg = intent.getStringExtra("msg");
        ArrayList<String> array = intent.getStringArrayListExtra("array");
        // TYPE_CANCEL and a missing type (-1) match no case and are dropped.
        switch (actionType) {
            case UploadFileService.TYPE_MAX:
                // Here max is the number of files in the upload.
                UploadEventSender.getInstance().notifyStart(actionName, action, max);
                break;
            case UploadFileService.TYPE_MSG:
                UploadEventSender.getInstance().notifyFailure(actionName, action, msg);
                break;
            case UploadFileService.TYPE_ARRAY:
                UploadEventSender.getInstance().notifyComplete(actionName, array, action, parcelable);
                break;
            case UploadFileService.TYPE_PROGRESS_MAX:
                UploadEventSender.getInstance().notifyProgress(actionName, action, progress, max);
                break;
        }
    }
}
