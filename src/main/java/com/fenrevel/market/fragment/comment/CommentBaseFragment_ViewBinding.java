/*
 * Binds CommentBaseFragment's cancel and send buttons for ButterKnife, routing debounced clicks to
 * onCancelClick and onSendClick. Both views must be in the given root view, and unbind clears
 * their listeners and may run only once.
 */
package com.fenrevel.market.fragment.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;

public class CommentBaseFragment_ViewBinding implements Unbinder {
  private CommentBaseFragment target;

  private View cancelView;
  private View sendView;

  @UiThread
  public CommentBaseFragment_ViewBinding(final CommentBaseFragment fragment, View source) {
    target = fragment;

    View view;
    // Fails at once when the cancel button is missing, naming the method that needs it.
    view = Utils.findRequiredView(source, R.id.gw, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onCancelClick();
      }
    });
    // The send button is looked up the same way, and a quick double tap sends only once.
    view = Utils.findRequiredView(source, R.id.gy, "method 'onSendClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onSendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentBaseFragment target = this.target;
    // A second unbind throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops both buttons from keeping a reference to the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
