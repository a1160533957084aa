package com.fenrevel.market.callback.permission;

/**
 * Adapter with empty defaults. A denial is reported as onResult, its message is getToastText and
 * isPermitted decides whether the settings dialog appears.
 */
public abstract class PermissionCallback2 implements PermissionCallback {

    @Override
    public void onGranted(int requestCode) {
    }

    @Override
    public void onDenied(int requestCode) {
        onResult(requestCode);
    }

    public void onResult(int requestCode) {
    }

    @Override
    public String getDeniedMessage() {
        return getToastText();
    }

    public String getToastText() {
        return null;
    }

    @Override
    public boolean shouldShowDialog() {
        return isPermitted();
    }

    public boolean isPermitted() {
        return true;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
