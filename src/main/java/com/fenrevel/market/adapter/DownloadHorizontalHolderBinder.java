/*
 * Fills each view field of a DownloadHorizontalHolder by looking up, inside the row view, the same
 * ids that its @FindView annotations name. The constructor does all the work in one pass: views
 * first, then listeners, then extras. The last two steps do nothing for this holder.
 */
package com.fenrevel.market.adapter;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.game.GameIconView;
import com.fenrevel.market.widget.game.GameInfoLayout;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;
import com.fenrevel.market.widget.text.GameNameTextView;

public class DownloadHorizontalHolderBinder {
    public DownloadHorizontalHolderBinder(DownloadHorizontalHolder target, View source) {
        injectViews(target, source);
        injectListeners(target, source);
        injectExtras(target, source);
    }

    /**
     * Each cast assumes the layout uses the named view class for that id. An id that is absent
     * from the row leaves its field null, since findViewById then returns null.
     */
    private void injectViews(final DownloadHorizontalHolder target, final View source) {
        target.gameIcon = (GameIconView) source.findViewById(R.id.layout_download_horizontal_item_game_icon);
        target.gameName = (GameNameTextView) source.findViewById(R.id.layout_download_horizontal_item_game_name);
        target.descView = (TextView) source.findViewById(R.id.layout_download_horizontal_item_desc);
        target.tagLayout = (GameInfoLayout) source.findViewById(R.id.layout_download_horizontal_item_tag);
        target.rankView = (TextView) source.findViewById(R.id.layout_download_horizontal_item_rank);
        target.marginView = source.findViewById(R.id.layout_download_horizontal_item_margin);
        target.delView = source.findViewById(R.id.layout_download_horizontal_item_del);
        target.downBtn = (GameDownloadHorizontalIBtn) source.findViewById(R.id.layout_download_horizontal_item_down_btn);

    }

    private void injectListeners(final DownloadHorizontalHolder target, final View source) {

    }

    private void injectExtras(final DownloadHorizontalHolder target, final View source) {
    }
}
