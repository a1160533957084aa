package com.fenrevel.market.network.http.callback;

/**
 * Upload progress of a request body: bytes written so far, the total length (-1 when unknown)
 * and whether the whole body has been written.
 */
public interface ProgressListener {

    void onProgress(long bytesWritten, long contentLength, boolean done);
}
