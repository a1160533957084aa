/*
 * Fills the four view fields of a GameSpeedAdapter.GameSpeedHolder by id lookup and wires two
 * click handlers to the holder's @ViewClick methods. Views are injected before listeners, so every
 * field is set before any click handler can run.
 */
package com.fenrevel.market.adapter;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.game.GameIconView;
import com.fenrevel.market.widget.game.speed.GameSpeedBtn;
import com.fenrevel.market.widget.game.speed.GameSpeedListInfoView;

public class GameSpeedHolderBinder {
    public GameSpeedHolderBinder(GameSpeedAdapter.GameSpeedHolder target, View source) {
        injectViews(target, source);
        injectListeners(target, source);
        injectExtras(target, source);
    }

    private void injectViews(final GameSpeedAdapter.GameSpeedHolder target, final View source) {
        target.gameIcon = (GameIconView) source.findViewById(R.id.fragment_game_speed_adapter_item_icon);
        target.titleView = (TextView) source.findViewById(R.id.fragment_game_speed_adapter_item_title);
        target.infoView = (GameSpeedListInfoView) source.findViewById(R.id.fragment_game_speed_adapter_item_info);
        target.speedBtn = (GameSpeedBtn) source.findViewById(R.id.fragment_game_speed_adapter_item_btn);

    }

    private void injectListeners(final GameSpeedAdapter.GameSpeedHolder target, final View source) {
        // The update control has no field of its own; its click is forwarded to onUpdateClick. If
        // the id is missing from the row, findViewById returns null and this call throws.
        source.findViewById(R.id.fragment_game_speed_adapter_item_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onUpdateClick();
            }
        });

        // The icon view gets both a field and this click forwarding to onDetailClick.
        source.findViewById(R.id.fragment_game_speed_adapter_item_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onDetailClick();
            }
        });

    }

    private void injectExtras(final GameSpeedAdapter.GameSpeedHolder target, final View source) {
    }
}
