/*
 * Links UserInfoFragment's three view fields and three click methods to views under the inflated
 * source view. Every click goes through a DebouncingOnClickListener. The constructor must run on
 * the UI thread after inflation. unbind clears the fields and listeners, and it may succeed only
 * once per binding.
 */
package com.fenrevel.market.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  /**
   * The three clickable rows have no fields on the fragment, so the views are kept here for
   * unbind.
   */
  private View avatarView;
  private View nickNameView;
  private View bindPhoneView;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.lx, "field 'mUserIcon'", ImageView.class);
    target.mUserNickName = Utils.findRequiredViewAsType(source, R.id.m0, "field 'mUserNickName'", TextView.class);
    target.mBindPhone = Utils.findRequiredViewAsType(source, R.id.m3, "field 'mBindPhone'", TextView.class);
    // The avatar click target lw is separate from the image view lx, and the same holds for the
    // nickname and phone rows.
    view = Utils.findRequiredView(source, R.id.lw, "method 'onAvatarClick'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAvatarClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lz, "method 'onNickNameClick'");
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNickNameClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.m2, "method 'onBindPhoneClick'");
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBindPhoneClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A cleared target makes a repeated unbind throw rather than silently run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mUserNickName = null;
    target.mBindPhone = null;

    // Detaching the listeners drops their captured reference to the fragment, which unbind has
    // already released.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
  }
}
