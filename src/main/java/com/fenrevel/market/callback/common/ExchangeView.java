/*
 * Callback for indexed progress, events and failures, with three int type codes numbered 1 to 3.
 */
package com.fenrevel.market.callback.common;

public interface ExchangeView {

    int TYPE_BITMAP = 1;

    int TYPE_FILE = 2;

    int TYPE_OTHER = 3;

    void showProgress(int index, float progress, float max);

    void onEvent(int index, Object[] objs);

    void onProgress(int progress, float max);

    void onRequestFailed(int index, String err);
}
