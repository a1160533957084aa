/*
 * Fills the icon, name and button fields of a DownloadVerticalHolder by looking up their ids in
 * the row view, matching its @FindView ids. The listener and extras steps are empty.
 */
package com.fenrevel.market.adapter;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.game.GameIconView;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;

public class DownloadVerticalHolderBinder {
    public DownloadVerticalHolderBinder(DownloadVerticalHolder target, View source) {
        injectViews(target, source);
        injectListeners(target, source);
        injectExtras(target, source);
    }

    /**
     * A missing id leaves its field null, and a different view class at an id throws
     * ClassCastException here.
     */
    private void injectViews(final DownloadVerticalHolder target, final View source) {
        target.gameIcon = (GameIconView) source.findViewById(R.id.layout_download_vertical_item_icon);
        target.nameView = (TextView) source.findViewById(R.id.layout_download_vertical_item_name);
        target.downBtn = (GameDownloadHorizontalIBtn) source.findViewById(R.id.layout_download_vertical_item_btn);
    }

    private void injectListeners(final DownloadVerticalHolder target, final View source) {

    }

    private void injectExtras(final DownloadVerticalHolder target, final View source) {
    }
}
