/*
 * Callback that receives the push message span that was clicked.
 */
package com.fenrevel.market.callback.face;

import com.fenrevel.market.text.link.PushMessageSpan;

public interface OnSpanClickListener {

    void onSpanClick(PushMessageSpan span);
}
