/*
 * Binds GameDetailArchivePagerFragment's two tab TextViews: each is looked up by id, cast for its
 * field and given a debounced listener that calls onRecommendClick or onMineClick. The references
 * are kept for unbind, which detaches the listeners, nulls the fields and throws
 * IllegalStateException if called again.
 */
package com.fenrevel.market.fragment.archive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;

public class GameDetailArchivePagerFragment_ViewBinding implements Unbinder {
  private GameDetailArchivePagerFragment target;

  private View viewRecommend;

  private View viewMine;

  @UiThread
  public GameDetailArchivePagerFragment_ViewBinding(final GameDetailArchivePagerFragment target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves the field and the handler; the message names both in the exception
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.fl, "field 'mRecommendView' and method 'onRecommendClick'");
    target.mRecommendView = Utils.castView(view, R.id.fl, "field 'mRecommendView'", TextView.class);
    viewRecommend = view;
    // Further clicks are dropped until the listener's posted re-enable runs, so one tap switches
    // pages once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecommendClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm, "field 'mMineView' and method 'onMineClick'");
    target.mMineView = Utils.castView(view, R.id.fm, "field 'mMineView'", TextView.class);
    viewMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailArchivePagerFragment target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendView = null;
    target.mMineView = null;

    // Detaching the listeners drops their hold on the fragment.
    viewRecommend.setOnClickListener(null);
    viewRecommend = null;
    viewMine.setOnClickListener(null);
    viewMine = null;
  }
}
