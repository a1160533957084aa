/*
 * Binds ArchiveInfoEditFragment's title and content EditTexts and its label TextView, and routes
 * debounced clicks on the commit view to gotoCommitInfo. unbind clears the three fields and the
 * listener, and it throws IllegalStateException on a second call.
 */
package com.fenrevel.market.fragment.archive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;

public class ArchiveInfoEditFragment_ViewBinding implements Unbinder {
  private ArchiveInfoEditFragment target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View viewCommit;

  @UiThread
  public ArchiveInfoEditFragment_ViewBinding(final ArchiveInfoEditFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has the wrong type.
    target.mInputTitle = Utils.findRequiredViewAsType(source, R.id.fo, "field 'mInputTitle'", EditText.class);
    target.mInputContent = Utils.findRequiredViewAsType(source, R.id.fr, "field 'mInputContent'", EditText.class);
    target.mModelTv = Utils.findRequiredViewAsType(source, R.id.fp, "field 'mModelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fs, "method 'gotoCommitInfo'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View, so the clicked view is not passed on.
        target.gotoCommitInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchiveInfoEditFragment target = this.target;
    // target is cleared before the fields so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputTitle = null;
    target.mInputContent = null;
    target.mModelTv = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
