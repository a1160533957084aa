/*
 * Progress contract: start with a maximum, then updates, then finish or cancel, plus a
 * cancellation query and a message.
 */
package com.fenrevel.market.callback.progress;

public interface PermissionCallback {

    void onProgressStart(final int mMax);

    void onProgressUpdate(int progress);

    boolean isCancelled();

    String getMessage();

    void onProgressFinish();

    void onCancel();
}
