/*
 * Connects ManagerFragment's view fields and click handlers to views in the inflated layout, and
 * undoes this in unbind. The constructor looks up each id with Utils.findRequiredView, which fails
 * when the view is missing. It stores the view in the target's field where one exists and wraps
 * each click in a DebouncingOnClickListener that calls the matching fragment method. Each
 * clickable view is also kept in a private field, so unbind can detach its listener after the
 * target's fields are nulled. unbind works once, and a second call throws.
 */
package com.fenrevel.market.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.text.UserManagerHeaderItemView;

public class ManagerFragment_ViewBinding implements Unbinder {
  private ManagerFragment target;

  /**
   * These private references are the only way unbind reaches the kp and ku views, because the
   * fragment has no fields for them.
   */
  private View userView;

  private View appUpdateView;

  private View downView;

  private View googleView;

  private View softView;

  private View qqVipGroupView;

  private View gameManagerView;

  @UiThread
  public ManagerFragment_ViewBinding(final ManagerFragment target, View source) {
    this.target = target;

    View view;
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.kq, "field 'mUserIcon'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.kr, "field 'mNickName'", TextView.class);
    // When one id is both a field and a click target, the view is looked up once and then cast.
    // The description string names both, so a failed lookup or cast reports the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.kv, "field 'mDownItemView' and method 'gotoGameDownActivity'");
    target.mDownItemView = Utils.castView(view, R.id.kv, "field 'mDownItemView'", UserManagerHeaderItemView.class);
    downView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeated taps, and doClick
    // forwards the tapped view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGameDownActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kt, "field 'mAppUpdateItemView' and method 'gotoGameUpdateActivity'");
    target.mAppUpdateItemView = Utils.castView(view, R.id.kt, "field 'mAppUpdateItemView'", UserManagerHeaderItemView.class);
    appUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGameUpdateActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kx, "field 'mGoogleView' and method 'gotoGooglePluActivity'");
    // mGoogleView is declared as a plain View, so no cast is needed here; the same holds for
    // mSoftView and mQQVipGroup.
    target.mGoogleView = view;
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGooglePluActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ky, "field 'mSoftView' and method 'gotoInstallListActivity'");
    target.mSoftView = view;
    softView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoInstallListActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kz, "field 'mQQVipGroup' and method 'gotoQQVipGroup'");
    target.mQQVipGroup = view;
    qqVipGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoQQVipGroup(p0);
      }
    });
    // kp and ku are bound only for clicks, so the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.kp, "method 'onUserClick'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ku, "method 'gotoGameManagerActivity'");
    gameManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGameManagerActivity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so this.target can be nulled before its fields are
    // cleared, and a repeated call then fails at the null check.
    ManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mNickName = null;
    target.mDownItemView = null;
    target.mAppUpdateItemView = null;
    target.mGoogleView = null;
    target.mSoftView = null;
    target.mQQVipGroup = null;

    // Detaching each listener stops the anonymous classes, which hold the target, from calling
    // into the fragment after unbind.
    downView.setOnClickListener(null);
    downView = null;
    appUpdateView.setOnClickListener(null);
    appUpdateView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    softView.setOnClickListener(null);
    softView = null;
    qqVipGroupView.setOnClickListener(null);
    qqVipGroupView = null;
    userView.setOnClickListener(null);
    userView = null;
    gameManagerView.setOnClickListener(null);
    gameManagerView = null;
  }
}
