/*
 * Adds runtime-permission requests to the application object by delegating to one PermissionHelper
 * that initMainProcess creates. Each request method passes a fixed permission set and request
 * code. Except for requestStorage, each also supplies a PermissionCallback2 whose hooks give the
 * toast text and an isPermitted check. handlePermissionResult and onDestroy forward to the same
 * helper. permissionHelper stays null until initMainProcess runs, so calling any request, result
 * or onDestroy method before then throws.
 */
package com.fenrevel.market.application;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.calsania.gp.framework.AndroidFrameworkDownApplication;
import com.gamebox.shiba.R;
import com.fenrevel.market.callback.permission.PermissionCallback;
import com.fenrevel.market.callback.permission.PermissionCallback2;
import com.fenrevel.market.base2.PermissionHelper;
import com.fenrevel.market.nav.SettingsNavigator;

import java.util.ArrayList;

/**
 * <p>
 * 权限申请
 * </p>
 * Below it in the chain is the download work process's application (AndroidFrameworkDownApplication):
 * its constructor publishes the host of the download provider's binder, its onCreate readies
 * DownloadManager2.
 */
public class PermissionApplication extends AndroidFrameworkDownApplication {

    protected PermissionHelper permissionHelper;

    /**
     * Read and write storage plus camera; requestUserInfoPermission requests these before opening
     * picture selection.
     */
    protected static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Passed by requestStorageWithToast. It asks for location and phone-state permissions as well
     * as storage, while that request's isPermitted check looks only at the two storage entries.
     */
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void initMainProcess() {
        super.initMainProcess();
        // Created only on the main-process init path; every other method here dereferences it.
        permissionHelper = new PermissionHelper();
    }

    public void requestPermissions(Context context, String[] permissions, int requestCode, PermissionCallback callback) {
        permissionHelper.requestPermissions(context, permissions, requestCode, callback);
    }


    /**
     * Requests requiredPermissions with code 1198 and takes no extra action on grant. onResult
     * calls onCancel whenever isPermitted returns false, and isPermitted returns the negation of
     * PermissionHelper.hasPermissions for read and write storage.
     */
    public void requestStorageWithToast(Context context) {
        requestPermissions(context, requiredPermissions, 1198, new PermissionCallback2() {
            @Override
            public void onResult(int requestCode) {
                if (!isPermitted()) onCancel();
            }

            @Override
            public String getToastText() {
                // Read from the application's own resources, not from the requesting context.
                return getResources().getString(R.string.toast_permission_storage);
            }

            @Override
            public boolean isPermitted() {
                return !PermissionHelper.hasPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });

    }


    public void requestStorage(Context context, PermissionCallback callback) {
        requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1121, callback);
    }

    /**
     * On grant, passes pictures, twoInchHeadPortrait and requestCode unchanged to
     * SettingsNavigator.openPictureSelect from the given activity. The permission request itself
     * uses code 1199, which is separate from requestCode.
     */
    public void requestUserInfoPermission(final Activity activity, final ArrayList<String> pictures, final int twoInchHeadPortrait, final int requestCode) {
        requestPermissions(activity, storagePermissions, 1199, new PermissionCallback2() {
            @Override
            public void onGranted(int code) {
                SettingsNavigator.openPictureSelect(activity, pictures, twoInchHeadPortrait, requestCode);
            }

            @Override
            public String getToastText() {
                return activity.getString(R.string.toast_permission_storage_user_info);
            }

            @Override
            public boolean isPermitted() {
                return true;
            }
        });
    }

    /**
     * Hands the activity's result to the helper; the request codes issued by this class are 1198,
     * 1121 and 1199.
     */
    public void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onPermissionResult(activity, requestCode, permissions, grantResults);
    }

    public void onDestroy() {
        permissionHelper.onDestroy();
    }

}
