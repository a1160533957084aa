package common;

import android.content.Context;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Events of one UploadFileService upload: tokens asked for, upload started, progress, done,
 * failed or cancelled.
 */
public interface UploadCallback {
    void onPrepare(Context context, String actionName, int action, Parcelable parcelable);

    void onStart(Context context, String actionName, int action, float progress, Parcelable parcelable);

    void onProgress(Context context, String actionName, int action, float progress, float max, Parcelable parcelable);

    void onComplete(Context context, String actionName, ArrayList<String> keys, int action, Parcelable parcelable);

    void onFailure(Context context, String actionName, int action, String msg, Parcelable parcelable);

    void onCancel(Context context, String actionName, int action, String msg, Parcelable parcelable);
}
