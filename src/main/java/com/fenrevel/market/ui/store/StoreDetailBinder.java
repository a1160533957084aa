/*
 * Hand-written binder for StoreDetailFragment. It fills the six view fields from the inflated
 * layout and connects the buy button to onBuyClick. Everything runs from the constructor, in the
 * order views, clicks, extras. It relies on sharing a package with the fragment, whose fields and
 * handler are package-private.
 */
package com.fenrevel.market.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class StoreDetailBinder {

    public StoreDetailBinder(final StoreDetailFragment fragment, View view) {
        bindViews(fragment, view);
        bindClicks(fragment, view);
        bindExtras(fragment, view);
    }

    private void bindViews(StoreDetailFragment fragment, View view) {
        // Views
        fragment.iconImage = (ImageView) view.findViewById(R.id.fragment_store_detail_layout_icon);
        fragment.titleText = (TextView) view.findViewById(R.id.fragment_store_detail_layout_title);
        fragment.scoreText = (TextView) view.findViewById(R.id.fragment_store_detail_layout_score);
        fragment.remainderText = (TextView) view.findViewById(R.id.fragment_store_detail_layout_num);
        fragment.infoText = (TextView) view.findViewById(R.id.fragment_store_detail_layout_info);
        fragment.howToGetText = (TextView) view.findViewById(R.id.fragment_store_detail_layout_how_get_info);
    }

    private void bindClicks(final StoreDetailFragment fragment, View view) {
        // Clicks
        view.findViewById(R.id.fragment_store_detail_layout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onBuyClick();
            }
        });
    }

    /**
     * No extra bindings are made here.
     */
    private void bindExtras(StoreDetailFragment fragment, View view) {
        // Extras
    }
}
