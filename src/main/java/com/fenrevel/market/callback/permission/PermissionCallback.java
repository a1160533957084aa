package com.fenrevel.market.callback.permission;

/**
 * Outcome of a runtime permission request made through PermissionHelper.
 */
public interface PermissionCallback {

    void onGranted(int requestCode);

    void onDenied(int requestCode);

    /**
     * Text of the denied toast or dialog; null or empty uses the generic text.
     */
    String getDeniedMessage();

    /**
     * Whether the settings dialog is shown after a denial.
     */
    boolean shouldShowDialog();

    void onConfirm();

    void onCancel();
}
