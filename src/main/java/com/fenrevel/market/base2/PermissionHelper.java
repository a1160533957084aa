/*
 * Runs Android runtime-permission requests for one caller at a time and routes the outcome to a
 * PermissionCallback. requestPermissions stores the request code and callback. It answers at once
 * when everything is already granted, and otherwise asks the activity for the missing permissions.
 * The host must forward its permission result to onPermissionResult. That method matches the
 * stored code and either reports success, or reports denial and offers a dialog that leads to the
 * app's system settings page. Static helpers check grant state, show that settings dialog, and
 * resolve an image file to a MediaStore content Uri.
 */
package com.fenrevel.market.base2;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gamebox.shiba.R;
import com.fenrevel.market.callback.ViewActionListener;
import com.fenrevel.market.callback.permission.PermissionCallback;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.dialog.NoticeDialog;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.helper2.DialogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public static final int REQUEST_SETTINGS = 1120;
    public static final int REQUEST_SETTINGS_CAMERA = 1121;

    public static final int REQUEST_PERMISSION = 1198;
    public static final int REQUEST_SETTINGS_PERMISSION = 1199;

    /**
     * Code and callback of the latest request; a new request overwrites both, so only the last
     * pending request gets an answer.
     */
    private int mRequestCode;
    private PermissionCallback callback;

    public void requestPermissions(Context context, String[] permissions, final int requestCode, PermissionCallback c) {
        this.mRequestCode = requestCode;
        this.callback = c;
        // Already granted, which includes every device below API 23, so the callback fires
        // synchronously without a system prompt.
        if (hasPermissions(context, permissions)) {
            if (null != callback) {
                callback.onGranted(requestCode);
            }
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            List<String> permList = filterDenied(activity, permissions);
            ActivityCompat.requestPermissions(activity, permList.toArray(new String[permList.size()]), requestCode);
        } else {
            if (null != callback) {
                ToastHelper.getInstance().showLongToast(callback.getDeniedMessage());
            }
        }
    }

    /**
     * Keeps each permission that is not granted or for which the system would show a rationale;
     * only these are passed to the system prompt.
     */
    private List<String> filterDenied(Activity activity, String[] permissions) {
        List<String> permList = new ArrayList<>();
        for (String perm : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                permList.add(perm);
            }
        }
        return permList;
    }

    /**
     * An empty array has no non-granted entry, so it counts as all granted.
     */
    private boolean allGranted(int[] grantResults) {
        for (final int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runtime permissions do not exist below API 23, so every permission counts as granted there.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) return true;
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        // Starting the page for a result with REQUEST_SETTINGS lets the activity hear when the
        // user comes back; a plain context can only launch the page.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_SETTINGS);
        } else {
            context.startActivity(intent);
        }
    }

    public void onPermissionResult(final Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results carrying any other request code are ignored, so the host can forward every
        // permission result here.
        if (requestCode == mRequestCode) {
            if (allGranted(grantResults)) {
                if (null != callback) {
                    callback.onGranted(requestCode);
                }
            } else {
                // Stays null when there is no callback, which makes showDeniedDialog fall back to
                // the generic permission text.
                String message = null;
                if (null != callback) {
                    callback.onDenied(requestCode);
                }
                if (null != callback) {
                    message = callback.getDeniedMessage();
                    if (TextUtils.isEmpty(message)) {
                        if (permissions.length == 1) {
                            String str = permissions[0];
                            if (Manifest.permission.CAMERA.equals(str)) {
                            }
                        }
                    }
                }
                // With no callback the dialog always appears; with one, shouldShowDialog decides.
                if (null == callback || callback.shouldShowDialog()) {
                    showDeniedDialog(activity, message);
                }
            }
        }
    }

    private void showDeniedDialog(Activity activity, String message) {
        // An empty or null message is replaced by the R.string.toast_permission text.
        message = TextUtils.isEmpty(message) ? activity.getString(R.string.toast_permission) : message;
        showRationaleDialog(activity, message, callback);
    }

    /**
     * Confirming opens the app's settings page, dismisses the dialog and calls onConfirm;
     * cancelling only calls onCancel. The dialog is not cancelable, so the user has to pick a
     * button, and it is queued through DialogManager instead of being shown directly.
     */
    public static void showRationaleDialog(final Activity activity, String message, final PermissionCallback callback) {
        NoticeDialog dialog = new NoticeDialog(activity);
        dialog.setContent(message).setSureListener(new ViewActionListener() {
            @Override
            public void onItemAction(View clickedView, BaseDialog dialog) {
                openAppSettings(activity);
                dialog.dismiss();
                if (null != callback) {
                    callback.onConfirm();
                }
            }
        }).setCancelListener(new ViewActionListener() {
            @Override
            public void onItemAction(View clickedView, BaseDialog dialog) {
                if (null != callback) {
                    callback.onCancel();
                }
            }
        });
        dialog.setCancelable(false);
        DialogManager.getInstance().addDialogWithOwner(dialog);
    }

    public static Uri getImageUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Images.Media._ID
                },
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{
                        filePath
                }, null);

        if (null != cursor && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both branches before returning.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (null != cursor) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Later results that still reach onPermissionResult with the stored code then run with no
     * callback, so a denial shows the default dialog.
     */
    public void onDestroy() {
        callback = null;
    }

}
