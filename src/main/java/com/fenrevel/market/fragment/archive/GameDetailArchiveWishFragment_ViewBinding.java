/*
 * Binds GameDetailArchiveWishFragment's value view and text view by id. There are no click
 * handlers, so unbind only nulls the two fields, and it throws IllegalStateException if called
 * twice.
 */
package com.fenrevel.market.fragment.archive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.text.ArchiveWishValueView;

public class GameDetailArchiveWishFragment_ViewBinding implements Unbinder {
  private GameDetailArchiveWishFragment target;

  @UiThread
  public GameDetailArchiveWishFragment_ViewBinding(GameDetailArchiveWishFragment target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type.
    target.mWishValueView = Utils.findRequiredViewAsType(source, R.id.hw, "field 'mWishValueView'", ArchiveWishValueView.class);
    target.mValueTv = Utils.findRequiredViewAsType(source, R.id.hy, "field 'mValueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailArchiveWishFragment target = this.target;
    // target is cleared first so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWishValueView = null;
    target.mValueTv = null;
  }
}
