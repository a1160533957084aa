/*
 * Wires a WelfareHeaderView from its root by hand. It assigns the two type grids and the notice
 * view, then makes a click on the notice call the header's onRetryClicked.
 */
package com.fenrevel.market.ui.welfare;

import android.view.View;

import com.gamebox.shiba.R;

public class WelfareHeaderClickBinder {
    public WelfareHeaderClickBinder(final WelfareHeaderView header, View root) {
        bindViews(header, root);
        bindClickListener(header, root);
        bindSpacer(header, root);
    }

    private void bindViews(WelfareHeaderView header, View root) {
        header.channelGridView = root.findViewById(R.id.fragment_welfare_header_layout_type_channel);

        header.scoreGridView = root.findViewById(R.id.fragment_welfare_header_layout_type_score);

        header.noticeView = root.findViewById(R.id.fragment_welfare_header_layout_notice);
    }

    private void bindClickListener(final WelfareHeaderView header, View root) {
        // showEmpty and showLoadFailed toggle this view's clickability, so the retry fires only in
        // the failed state.
        root.findViewById(R.id.fragment_welfare_header_layout_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                header.onRetryClicked();
            }
        });
    }

    private void bindSpacer(WelfareHeaderView header, View root) {

    }
}
