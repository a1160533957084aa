/*
 * Binds UserInfoFragment's three display views and three tappable rows from an inflated layout.
 * Views are assigned first, and then each row id gets a click listener that forwards to the
 * matching package-private handler.
 */
package com.fenrevel.market.user;

import android.view.View;

public class UserInfoViewFinder {
  /** Binds injected views, event listeners, and others to the fields marked and methods annotated. */
  public UserInfoViewFinder(final UserInfoFragment target, View source) {
     bindViews(target, source);
     bindListeners(target, source);
     bindOthers(target, source);
  }

  private void bindViews(final UserInfoFragment target, View source) {
    // These description views are separate from the tappable rows bound below; only the rows
    // receive clicks.
    target.avatarIcon = (android.widget.ImageView) source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_avatar_icon);
    target.nickNameDesc = (android.widget.TextView) source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_nick_name_desc);
    target.bindPhoneDesc = (android.widget.TextView) source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_bind_phone_desc);
  }

  private void bindListeners(final UserInfoFragment target, View source) {
    // Each listener passes the clicked view through to the handler; a missing row id throws,
    // because setOnClickListener runs on null.
    source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_avatar_txt).setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      @SuppressWarnings("all")
      public void onClick(android.view.View __p0) {
         target.onAvatarClick(__p0);
      }
    });
    source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_nick_name_txt).setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      @SuppressWarnings("all")
      public void onClick(android.view.View __p0) {
         target.onNickNameClick(__p0);
      }
    });
    source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_bind_phone_txt).setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      @SuppressWarnings("all")
      public void onClick(android.view.View __p0) {
         target.onBindPhoneClick(__p0);
      }
    });
  }

  private void bindOthers(final UserInfoFragment target, View source) {
  }
}
