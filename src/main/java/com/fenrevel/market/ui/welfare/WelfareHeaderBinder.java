/*
 * Binds the notice TextView of a WelfareFragment by looking it up under the given root. The
 * constructor runs three bind steps, and only bindNoticeView assigns anything.
 */
package com.fenrevel.market.ui.welfare;

import android.view.View;

import com.gamebox.shiba.R;

public class WelfareHeaderBinder {
    public WelfareHeaderBinder(WelfareFragment fragment, View root) {
        bindNoticeView(fragment, root);
        bindAdBlock(fragment, root);
        bindSpacer(fragment, root);
    }

    private void bindNoticeView(WelfareFragment fragment, View root) {
        fragment.noticeView = root.findViewById(R.id.layout_notice_view);
    }

    private void bindAdBlock(WelfareFragment fragment, View root) {

    }

    private void bindSpacer(WelfareFragment fragment, View root) {

    }
}
