/*
 * Connects FacePagerFragment to its layout with ButterKnife. The constructor sets mIndicator and
 * routes the face and image buttons to onFaceClick and onImageClick, and unbind undoes each of
 * these steps.
 */
package com.fenrevel.market.fragment.reply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.custom.CircleFlowIndicator;

public class FacePagerFragment_ViewBinding implements Unbinder {
  private FacePagerFragment target;

  /**
   * Kept only so unbind can detach the face button's listener.
   */
  private View view2131689761;

  private View view2131689762;

  @UiThread
  public FacePagerFragment_ViewBinding(final FacePagerFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks a view of that type with this id, and the quoted text names the
    // field in the error.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.h6, "field 'mIndicator'", CircleFlowIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.h4, "method 'onFaceClick'");
    view2131689761 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.h5, "method 'onImageClick'");
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FacePagerFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;

    // Removing the listeners drops the handlers' references to the fragment.
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
  }
}
