/*
 * ButterKnife binder that, on construction, finds the scroller and margin views in the given root
 * and writes them into the fragment's fields; unbind nulls them again.
 */
package com.fenrevel.market.fragment.game.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;

public class GameCategoryPagerFragment_ViewBinding implements Unbinder {
  private GameCategoryPagerFragment target;

  @UiThread
  public GameCategoryPagerFragment_ViewBinding(GameCategoryPagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the field name in its message if the view is missing or
    // has the wrong type.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.hi, "field 'mScrollView'", HorizontalScrollView.class);
    target.mMargin = Utils.findRequiredView(source, R.id.hj, "field 'mMargin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCategoryPagerFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mMargin = null;
  }
}
