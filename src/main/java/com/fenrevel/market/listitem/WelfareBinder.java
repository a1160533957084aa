/*
 * Fills a WelfareViewHolder's six view fields from the row view by id. It then forwards
 * claim-button clicks to onClaimClick along with the pressed view.
 */
package com.fenrevel.market.listitem;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.game.GameIconView;
import com.fenrevel.market.widget.text.GiftBtn;

public class WelfareBinder {
    public WelfareBinder(final WelfareAdapter.WelfareViewHolder target, View source) {
        bindViews(target, source);
        bindListeners(target, source);
        bindExtras(target, source);
    }

    private void bindViews(final WelfareAdapter.WelfareViewHolder target, View source) {
        // The casts are needed because these fields are declared as the custom GameIconView and
        // GiftBtn types.
        target.iconView = (GameIconView) source.findViewById(R.id.fragment_welfare_layout_item_icon);
        target.titleView = source.findViewById(R.id.fragment_welfare_layout_item_title);
        target.claimButton = (GiftBtn) source.findViewById(R.id.fragment_welfare_layout_item_btn);
        target.descView = source.findViewById(R.id.fragment_welfare_layout_item_desc);
        target.pointView = source.findViewById(R.id.fragment_welfare_layout_item_point);
        target.progressBar = source.findViewById(R.id.fragment_welfare_layout_item_progress);
    }

    private void bindListeners(final WelfareAdapter.WelfareViewHolder target, View source) {
        // The same button id appears in the holder's @ViewClick annotation, so the two must be
        // kept in step.
        source.findViewById(R.id.fragment_welfare_layout_item_btn).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onClaimClick(v);
            }
        });
    }

    private void bindExtras(final WelfareAdapter.WelfareViewHolder target, View source) {
    }
}
