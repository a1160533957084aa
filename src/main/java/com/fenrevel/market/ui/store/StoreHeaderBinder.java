/*
 * Binds StoreHeaderView by hand: four view fields from the header layout, plus two click
 * listeners. A click on the address text goes to onAddressClick, and a click on the avatar goes to
 * onAvatarClick. Everything runs in the constructor, in the order views, clicks, extras. The
 * binder must be in the same package, because the fields and handlers are package-private.
 */
package com.fenrevel.market.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class StoreHeaderBinder {

    public StoreHeaderBinder(final StoreHeaderView storeHeaderView, View view) {
        bindViews(storeHeaderView, view);
        bindClicks(storeHeaderView, view);
        bindExtras(storeHeaderView, view);
    }

    private void bindViews(StoreHeaderView storeHeaderView, View view) {
        // Views
        storeHeaderView.backgroundImage = (ImageView) view.findViewById(R.id.fragment_store_header_layout_bg);
        storeHeaderView.avatarImage = (ImageView) view.findViewById(R.id.fragment_store_header_layout_icon);
        storeHeaderView.addressText = (TextView) view.findViewById(R.id.fragment_store_header_layout_address);
        storeHeaderView.scoreText = (TextView) view.findViewById(R.id.fragment_store_header_layout_score);
    }

    private void bindClicks(final StoreHeaderView storeHeaderView, View view) {
        // Clicks
        view.findViewById(R.id.fragment_store_header_layout_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeHeaderView.onAddressClick();
            }
        });
        view.findViewById(R.id.fragment_store_header_layout_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeHeaderView.onAvatarClick();
            }
        });
    }

    private void bindExtras(StoreHeaderView storeHeaderView, View view) {
        // Extras
    }
}
