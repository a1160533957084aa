/*
 * Binds UserScoreFragment's score number and task container, then attaches the exchange click;
 * views go first, then the listener.
 */
package com.fenrevel.market.user;

import android.view.View;

public class UserScoreViewFinder {
  /** Binds injected views, event listeners, and others to the fields marked and methods annotated. */
  public UserScoreViewFinder(final UserScoreFragment target, View source) {
     bindViews(target, source);
     bindListeners(target, source);
     bindOthers(target, source);
  }

  private void bindViews(final UserScoreFragment target, View source) {
    target.scoreNum = (android.widget.TextView) source.findViewById(com.gamebox.shiba.R.id.fragment_user_score_header_score_num);
    // Cast to ViewGroup because task rows are added to it as children.
    target.taskContentLayout = (android.view.ViewGroup) source.findViewById(com.gamebox.shiba.R.id.fragment_user_score_task_content_layout);
  }

  private void bindListeners(final UserScoreFragment target, View source) {
    source.findViewById(com.gamebox.shiba.R.id.fragment_user_score_header_score_exchange).setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      @SuppressWarnings("all")
      public void onClick(android.view.View __p0) {
         // The handler takes no arguments, so the clicked view is dropped.
         target.onScoreExchangeClick();
      }
    });
  }

  private void bindOthers(final UserScoreFragment target, View source) {
  }
}
