/*
 * Binds PictureViewFragment's mViewPager from the layout with ButterKnife and clears it again in
 * unbind.
 */
package com.fenrevel.market.fragment.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.pager.PictureViewPager;

public class PictureViewFragment_ViewBinding implements Unbinder {
  private PictureViewFragment target;

  @UiThread
  public PictureViewFragment_ViewBinding(PictureViewFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks a PictureViewPager with this id.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.o3, "field 'mViewPager'", PictureViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureViewFragment target = this.target;
    // unbind works once, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
