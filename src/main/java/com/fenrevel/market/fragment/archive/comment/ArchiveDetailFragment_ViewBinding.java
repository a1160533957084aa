/*
 * Binds ArchiveDetailFragment's views for ButterKnife: it looks up the comment button and the
 * button bar in the given root view, stores them in the fragment's fields and routes
 * comment-button clicks to onCommentClick. unbind undoes this and may run only once.
 */
package com.fenrevel.market.fragment.archive.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.archive.ArchiveBtnView;

public class ArchiveDetailFragment_ViewBinding implements Unbinder {
  private ArchiveDetailFragment target;

  private View commentView;

  @UiThread
  public ArchiveDetailFragment_ViewBinding(final ArchiveDetailFragment fragment, View source) {
    target = fragment;

    View view;
    // Lookup fails at once if the view is absent, naming both the field and the method that need
    // it.
    view = Utils.findRequiredView(source, R.id.fa, "field 'mCommentBtn' and method 'onCommentClick'");
    fragment.mCommentBtn = Utils.castView(view, R.id.fa, "field 'mCommentBtn'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    commentView = view;
    // Debounced, so a quick double tap opens the overlay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onCommentClick(p0);
      }
    });
    fragment.mBtnView = Utils.findRequiredViewAsType(source, R.id.f_, "field 'mBtnView'", ArchiveBtnView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchiveDetailFragment target = this.target;
    // A second call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentBtn = null;
    target.mBtnView = null;

    // Detaching the listener stops the view from keeping a reference to the fragment.
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
