/*
 * Binds ArchiveHomePagerFragment's two tab TextViews: each id is looked up once, cast to TextView
 * for the field and given a debounced click listener that calls the matching handler. The view
 * references are kept so unbind can detach the listeners, and unbind throws IllegalStateException
 * if called twice.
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

public class ArchiveHomePagerFragment_ViewBinding implements Unbinder {
  private ArchiveHomePagerFragment target;

  private View viewRecommend;

  private View viewMine;

  @UiThread
  public ArchiveHomePagerFragment_ViewBinding(final ArchiveHomePagerFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the message names both in the
    // exception raised for a missing view.
    view = Utils.findRequiredView(source, R.id.fl, "field 'mRecommendView' and method 'onRecommendClick'");
    // castView throws if the view at this id is not a TextView.
    target.mRecommendView = Utils.castView(view, R.id.fl, "field 'mRecommendView'", TextView.class);
    viewRecommend = view;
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
    ArchiveHomePagerFragment target = this.target;
    // Clearing target first makes any later call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendView = null;
    target.mMineView = null;

    // Detaching the listeners drops their references to the fragment.
    viewRecommend.setOnClickListener(null);
    viewRecommend = null;
    viewMine.setOnClickListener(null);
    viewMine = null;
  }
}
