/*
 * Binds the "update all" button of GameAppUpdateFragment. The constructor looks up id ha, keeps it
 * in updateAllView and attaches a debounced listener that calls onGameAppUpdateClick. unbind
 * clears the target and detaches the listener.
 */
package com.fenrevel.market.fragment.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;

public class GameAppUpdateFragment_ViewBinding implements Unbinder {
  private GameAppUpdateFragment target;

  private View updateAllView;

  @UiThread
  public GameAppUpdateFragment_ViewBinding(final GameAppUpdateFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ha, "method 'onGameAppUpdateClick'");
    updateAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameAppUpdateClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind can run only once: after target is set to null, a second call throws before it
    // reaches the already-cleared updateAllView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    updateAllView.setOnClickListener(null);
    updateAllView = null;
  }
}
