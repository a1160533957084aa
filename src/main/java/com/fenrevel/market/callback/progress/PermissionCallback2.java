/*
 * Does nothing on each progress callback, reports not cancelled and returns a null message.
 */
package com.fenrevel.market.callback.progress;

public class PermissionCallback2 implements PermissionCallback {

    @Override
    public void onProgressStart(int mMax) {

    }

    @Override
    public void onProgressUpdate(int progress) {

    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public String getMessage() {
        // Callers reading the message get null unless a subclass overrides this.
        return null;
    }

    @Override
    public void onProgressFinish() {

    }

    @Override
    public void onCancel() {

    }
}
