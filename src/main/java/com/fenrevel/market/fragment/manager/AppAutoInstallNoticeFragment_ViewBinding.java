/*
 * Binds the notice fragment's confirm button. The constructor looks up the button, stores it in
 * sureView and attaches a debounced listener that calls onSureClick. unbind clears the target and
 * the listener, and a second call throws.
 */
package com.fenrevel.market.fragment.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;

public class AppAutoInstallNoticeFragment_ViewBinding implements Unbinder {
  private AppAutoInstallNoticeFragment target;

  private View sureView;

  @UiThread
  public AppAutoInstallNoticeFragment_ViewBinding(final AppAutoInstallNoticeFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.l4, "method 'onSureClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check makes unbind a one-time call: once target is cleared, any later call throws
    // instead of touching the already-nulled sureView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
