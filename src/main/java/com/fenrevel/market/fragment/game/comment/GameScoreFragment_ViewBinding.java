/*
 * ButterKnife binder that finds the required rating bar in the given root and writes it into the
 * fragment; unbind nulls the field.
 */
package com.fenrevel.market.fragment.game.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;

public class GameScoreFragment_ViewBinding implements Unbinder {
  private GameScoreFragment target;

  @UiThread
  public GameScoreFragment_ViewBinding(GameScoreFragment target, View source) {
    this.target = target;

    // Fails with the field name in its message if the view is missing or is not a RatingBar.
    target.mGameRatingBar = Utils.findRequiredViewAsType(source, R.id.l5, "field 'mGameRatingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameScoreFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameRatingBar = null;
  }
}
