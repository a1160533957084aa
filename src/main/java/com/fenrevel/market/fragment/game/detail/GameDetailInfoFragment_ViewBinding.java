/*
 * Connects GameDetailInfoFragment to its layout. The constructor finds each required view by id,
 * writes it into the matching fragment field, and wires the "more" recommendations view and the
 * update-log view to the fragment's handlers through Butter Knife's debouncing listener. It keeps
 * those two clickable views so that unbind can detach their listeners after nulling all thirteen
 * fragment fields. Each binding can be unbound only once.
 */
package com.fenrevel.market.fragment.game.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.game.GameTagLayout;
import com.fenrevel.market.widget.game.detail.GameDetailPictureLayout;

public class GameDetailInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null here marks the binding as already released.
   */
  private GameDetailInfoFragment target;

  /**
   * Held only so that unbind can remove the click listeners; the update-log view has no fragment
   * field at all.
   */
  private View recommendMoreView;

  private View updateLogView;

  @UiThread
  public GameDetailInfoFragment_ViewBinding(final GameDetailInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the description string, which Butter Knife uses in the error
    // it raises when the layout lacks that id.
    target.mAdapterInfoView = Utils.findRequiredViewAsType(source, R.id.ik, "field 'mAdapterInfoView'", TextView.class);
    target.mEditorNoticeView = Utils.findRequiredViewAsType(source, R.id.il, "field 'mEditorNoticeView'", TextView.class);
    target.mIntroView = Utils.findRequiredViewAsType(source, R.id.in, "field 'mIntroView'", TextView.class);
    target.mPictureLayout = Utils.findRequiredViewAsType(source, R.id.io, "field 'mPictureLayout'", GameDetailPictureLayout.class);
    target.mGameTagLayout = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mGameTagLayout'", GameTagLayout.class);
    target.mGameVersionName = Utils.findRequiredViewAsType(source, R.id.ir, "field 'mGameVersionName'", TextView.class);
    target.mGameUpdateTime = Utils.findRequiredViewAsType(source, R.id.is, "field 'mGameUpdateTime'", TextView.class);
    target.mGameUpdateLogDesc = Utils.findRequiredViewAsType(source, R.id.iu, "field 'mGameUpdateLogDesc'", TextView.class);
    target.mGameRecommendTitle = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mGameRecommendTitle'", TextView.class);
    // R.id.iw is both a field and a click source, so the same view is found once, cast to TextView
    // for the field, and given the listener.
    view = Utils.findRequiredView(source, R.id.iw, "field 'mGameRecommendMore' and method 'gotoGameRecommendActivity'");
    target.mGameRecommendMore = Utils.castView(view, R.id.iw, "field 'mGameRecommendMore'", TextView.class);
    recommendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoGameRecommendActivity(v);
      }
    });
    target.mGameRecommendContentLayout = Utils.findRequiredViewAsType(source, R.id.iy, "field 'mGameRecommendContentLayout'", ViewGroup.class);
    // The two divider lines are plain Views, so they are found without a type cast.
    target.mGameRecommendTopLineView = Utils.findRequiredView(source, R.id.ix, "field 'mGameRecommendTopLineView'");
    target.mGameRecommendBottomLineView = Utils.findRequiredView(source, R.id.iz, "field 'mGameRecommendBottomLineView'");
    view = Utils.findRequiredView(source, R.id.it, "method 'gotoUpdateLogActivity'");
    updateLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoUpdateLogActivity(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailInfoFragment target = this.target;
    // Calling unbind a second time reaches this check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdapterInfoView = null;
    target.mEditorNoticeView = null;
    target.mIntroView = null;
    target.mPictureLayout = null;
    target.mGameTagLayout = null;
    target.mGameVersionName = null;
    target.mGameUpdateTime = null;
    target.mGameUpdateLogDesc = null;
    target.mGameRecommendTitle = null;
    target.mGameRecommendMore = null;
    target.mGameRecommendContentLayout = null;
    target.mGameRecommendTopLineView = null;
    target.mGameRecommendBottomLineView = null;

    recommendMoreView.setOnClickListener(null);
    recommendMoreView = null;
    updateLogView.setOnClickListener(null);
    updateLogView = null;
  }
}
