/*
 * Routes the two buttons of DownByWifiFragment to downGoon and downLater through ButterKnife, and
 * detaches them again in unbind. No fields of the fragment are bound.
 */
package com.fenrevel.market.fragment.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;

public class DownByWifiFragment_ViewBinding implements Unbinder {
  private DownByWifiFragment target;

  private View view2131689677;

  private View view2131689678;

  @UiThread
  public DownByWifiFragment_ViewBinding(final DownByWifiFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, and the quoted text names the handler.
    view = Utils.findRequiredView(source, R.id.eu, "method 'downGoon'");
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through as the handler's argument.
        target.downGoon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ev, "method 'downLater'");
    view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downLater(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the handlers' references to the fragment.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
  }
}
