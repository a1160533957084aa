package com.fenrevel.market.callback.upload;

/**
 * Upload events of a presenter: the start (with the total count), progress across the files,
 * success with the caller's args, and failure with a message.
 */
public interface ExchangeView {

    void onProgress(int type, float total);

    void onSuccess(int type, Object[] args);

    void onFailure(int type, String msg);

    void onUploadProgress(int type, float progress, float total);
}
