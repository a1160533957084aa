/*
 * Binds GameAppUnInstallFragment's letter index. The constructor looks up id f5 as a
 * CustomLetterView and fails if it is missing, and unbind nulls that field; unbind may be called
 * only once.
 */
package com.fenrevel.market.fragment.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.text.CustomLetterView;

public class GameAppUnInstallFragment_ViewBinding implements Unbinder {
  private GameAppUnInstallFragment target;

  @UiThread
  public GameAppUnInstallFragment_ViewBinding(GameAppUnInstallFragment target, View source) {
    this.target = target;

    target.mLetterView = Utils.findRequiredViewAsType(source, R.id.f5, "field 'mLetterView'", CustomLetterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameAppUnInstallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No click listeners were attached, so clearing the field is the whole teardown.
    target.mLetterView = null;
  }
}
