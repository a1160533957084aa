/*
 * Callback for text as it changes, and for text once it is committed.
 */
package com.fenrevel.market.callback.text;

public interface RefreshView {

    void onTextChanged(String text);

    void onTextCommitted(String text);
}
