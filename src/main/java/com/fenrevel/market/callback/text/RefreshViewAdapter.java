/*
 * Empty implementation of both text callbacks, plus an extra onResult hook that also does nothing.
 */
package com.fenrevel.market.callback.text;

public class RefreshViewAdapter implements RefreshView {

    @Override
    public void onTextChanged(String text) {

    }

    public void onResult(boolean result) {

    }

    @Override
    public void onTextCommitted(String text) {

    }
}
