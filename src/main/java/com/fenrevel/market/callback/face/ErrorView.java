/*
 * Callback with a single no-argument notification for picking a picture.
 */
package com.fenrevel.market.callback.face;

public interface ErrorView {

    void onPickPicture();
}
