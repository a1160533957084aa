/*
 * Wires UserGamePagerFragment's two tab views and their click handlers from an inflated view. The
 * constructor first assigns both tab fields by id and then sends each tab's clicks to the
 * fragment's package-private handlers, which this class can reach only because it is in the same
 * package.
 */
package com.fenrevel.market.user;

import android.view.View;

public class UserGamePagerViewFinder {
  /** Binds injected views, event listeners, and others to the fields marked and methods annotated. */
  public UserGamePagerViewFinder(final UserGamePagerFragment target, View source) {
     bindViews(target, source);
     bindListeners(target, source);
     bindOthers(target, source);
  }

  private void bindViews(final UserGamePagerFragment target, View source) {
    // Both ids must be present in source; findViewById returns null for a missing id, and that
    // null is stored in the field.
    target.collectTab = (android.widget.TextView) source.findViewById(com.gamebox.shiba.R.id.fragment_user_game_pager_collect);
    target.reserveTab = (android.widget.TextView) source.findViewById(com.gamebox.shiba.R.id.fragment_user_game_pager_reserve);
  }

  private void bindListeners(final UserGamePagerFragment target, View source) {
    // Each id is looked up again instead of reusing the fields, so a missing id throws at the
    // setOnClickListener call on null.
    source.findViewById(com.gamebox.shiba.R.id.fragment_user_game_pager_collect).setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      @SuppressWarnings("all")
      public void onClick(android.view.View __p0) {
         target.onCollectTabClick(__p0);
      }
    });
    source.findViewById(com.gamebox.shiba.R.id.fragment_user_game_pager_reserve).setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      @SuppressWarnings("all")
      public void onClick(android.view.View __p0) {
         target.onReserveTabClick(__p0);
      }
    });
  }

  private void bindOthers(final UserGamePagerFragment target, View source) {
  }
}
