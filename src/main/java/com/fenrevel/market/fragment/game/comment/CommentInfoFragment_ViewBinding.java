/*
 * ButterKnife binder that finds the required bottom view and sends its clicks to
 * onBottomViewClick; unbind detaches the listener.
 */
package com.fenrevel.market.fragment.game.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;

public class CommentInfoFragment_ViewBinding implements Unbinder {
  private CommentInfoFragment target;

  private View bottomView;

  @UiThread
  public CommentInfoFragment_ViewBinding(final CommentInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the method name in its message if the view is missing.
    view = Utils.findRequiredView(source, R.id.gi, "method 'onBottomViewClick'");
    bottomView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap opens the reply panel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed before the view reference is dropped, so the view no longer holds
    // the fragment through it.
    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}
