/*
 * Connects SettingFragment to its layout with ButterKnife. The constructor assigns seven view
 * fields and routes eight row clicks to their handlers. unbind nulls those fields, detaches every
 * listener and clears the target. A missing view fails at construction, so the layout must contain
 * every id used here.
 */
package com.fenrevel.market.fragment.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.custom.CheckView;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * This field and the seven below it each hold one clicked view so that unbind can remove its
   * listener.
   */
  private View view2131689917;

  private View view2131689920;

  private View view2131689922;

  private View view2131689927;

  private View view2131689930;

  private View view2131689933;

  private View view2131689916;

  private View view2131689936;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in the error.
    target.mDownloadByWiFiCheckView = Utils.findRequiredViewAsType(source, R.id.lc, "field 'mDownloadByWiFiCheckView'", CheckView.class);
    target.mInstallEndToDelPkgCheck = Utils.findRequiredViewAsType(source, R.id.lh, "field 'mInstallEndToDelPkgCheck'", CheckView.class);
    target.mInstallPkgDir = Utils.findRequiredViewAsType(source, R.id.lj, "field 'mInstallPkgDir'", TextView.class);
    target.mAppUpdateNoticeCheck = Utils.findRequiredViewAsType(source, R.id.lm, "field 'mAppUpdateNoticeCheck'", CheckView.class);
    target.mCacheClearDesc = Utils.findRequiredViewAsType(source, R.id.lp, "field 'mCacheClearDesc'", TextView.class);
    target.mBoxCheckUpdateDesc = Utils.findRequiredViewAsType(source, R.id.ls, "field 'mBoxCheckUpdateDesc'", TextView.class);
    View view;
    // The logout view is both a field and a click target, so it is looked up once and then cast
    // for the field, with one description covering both uses.
    view = Utils.findRequiredView(source, R.id.lu, "field 'mLogoutView' and method 'onLogout'");
    target.mLogoutView = Utils.castView(view, R.id.lu, "field 'mLogoutView'", TextView.class);
    // Kept under view2131689936, which unbind detaches first.
    view2131689936 = view;
    // Each handler receives the clicked view, after DebouncingOnClickListener has dropped rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout(p0);
      }
    });
    // Tapping this row flips the Wi-Fi-only switch, so the switch itself need not be hit.
    view = Utils.findRequiredView(source, R.id.lb, "method 'onDownOnlyByWifiClick'");
    view2131689917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownOnlyByWifiClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.le, "method 'gotoSetInstallByAuto'");
    view2131689920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSetInstallByAuto(p0);
      }
    });
    // This row and the update-notice row below flip their switches the same way.
    view = Utils.findRequiredView(source, R.id.lg, "method 'onInstallEndToDelPkgClick'");
    view2131689922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstallEndToDelPkgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "method 'onAppUpdateNoticeClick'");
    view2131689927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppUpdateNoticeClick(p0);
      }
    });
    // The clear-cache and update-check rows have no bound field; only their views are kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.lo, "method 'onClearCacheClick'");
    view2131689930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCacheClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lr, "method 'onBoxCheckUpdateClick'");
    view2131689933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoxCheckUpdateClick(p0);
      }
    });
    // Because of debouncing, taps on this row that come too close together can be dropped before
    // onChangeDebug counts them.
    view = Utils.findRequiredView(source, R.id.la, "method 'onChangeDebug'");
    view2131689916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeDebug(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout it no longer shows.
    target.mDownloadByWiFiCheckView = null;
    target.mInstallEndToDelPkgCheck = null;
    target.mInstallPkgDir = null;
    target.mAppUpdateNoticeCheck = null;
    target.mCacheClearDesc = null;
    target.mBoxCheckUpdateDesc = null;
    target.mLogoutView = null;

    // Listeners are removed in the same order they were set, starting with logout.
    view2131689936.setOnClickListener(null);
    view2131689936 = null;
    view2131689917.setOnClickListener(null);
    view2131689917 = null;
    view2131689920.setOnClickListener(null);
    view2131689920 = null;
    view2131689922.setOnClickListener(null);
    view2131689922 = null;
    view2131689927.setOnClickListener(null);
    view2131689927 = null;
    view2131689930.setOnClickListener(null);
    view2131689930 = null;
    view2131689933.setOnClickListener(null);
    view2131689933 = null;
    view2131689916.setOnClickListener(null);
    view2131689916 = null;
  }
}
