/*
 * Binds GameDetailArchiveWishFragment's wish value view and rule text from the root view. No
 * clicks are wired, so the listener and extras steps are empty.
 */
package com.fenrevel.market.archive.fragment;

import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.text.ArchiveWishValueView;

public class GameDetailArchiveWishBinder  {

    public GameDetailArchiveWishBinder(final GameDetailArchiveWishFragment fragment, View view) {
          // Only bindViews does any work. The other two steps are empty but keep the same
          // three-step order as the other binders.
          bindViews(fragment, view);
          bindListeners(fragment, view);
          bindExtras(fragment, view);
    }

    private void bindViews(final GameDetailArchiveWishFragment fragment, View view) {
                fragment.wishIcon  = ((ArchiveWishValueView) view.findViewById(R.id.fragment_game_detail_archive_wish_icon));
                fragment.wishRuleText  = ((TextView) view.findViewById(R.id.fragment_game_detail_archive_wish_rule_value));

    }
    private void bindListeners(final GameDetailArchiveWishFragment fragment, View view) {
    }
    private void bindExtras(final GameDetailArchiveWishFragment fragment, View view) {
    }

}
