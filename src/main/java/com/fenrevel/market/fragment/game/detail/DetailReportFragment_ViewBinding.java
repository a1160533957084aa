/*
 * Connects DetailReportFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and wires the QQ, phone and commit views to the fragment's
 * click handlers through Butter Knife's debouncing listener. unbind reverses this by nulling the
 * fields and detaching the three listeners, and it can run only once per binding.
 */
package com.fenrevel.market.fragment.game.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;

public class DetailReportFragment_ViewBinding implements Unbinder {
  private DetailReportFragment target;

  /**
   * The clicked views are also kept here, since commit has no fragment field and unbind needs all
   * three to detach their listeners.
   */
  private View typeQQView;

  private View typePhoneView;

  private View commitView;

  @UiThread
  public DetailReportFragment_ViewBinding(final DetailReportFragment target, View source) {
    this.target = target;

    View view;
    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.jn, "field 'mViewGroup'", ViewGroup.class);
    target.mContentInput = Utils.findRequiredViewAsType(source, R.id.jo, "field 'mContentInput'", EditText.class);
    // The QQ view is both a field and a click source, so it is found once, cast to TextView, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.jq, "field 'mTypeQQ' and method 'onTypeQQClick'");
    target.mTypeQQ = Utils.castView(view, R.id.jq, "field 'mTypeQQ'", TextView.class);
    typeQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeQQClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jr, "field 'mTypePhone' and method 'onTypePhoneClick'");
    target.mTypePhone = Utils.castView(view, R.id.jr, "field 'mTypePhone'", TextView.class);
    typePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypePhoneClick(v);
      }
    });
    target.mContactInput = Utils.findRequiredViewAsType(source, R.id.js, "field 'mContactInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.jt, "method 'onCommitReport'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommitReport(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailReportFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewGroup = null;
    target.mContentInput = null;
    target.mTypeQQ = null;
    target.mTypePhone = null;
    target.mContactInput = null;

    typeQQView.setOnClickListener(null);
    typeQQView = null;
    typePhoneView.setOnClickListener(null);
    typePhoneView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
