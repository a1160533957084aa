/*
 * Binds the detail fragment's header, bottom bar and video frame views: the constructor looks up
 * each view by id under the source view and stores it in the matching field, failing with the
 * field name in the message when a required view is missing or has the wrong type. unbind() clears
 * those same fields and the link to the fragment, so it can succeed only once per binding.
 */
package com.fenrevel.market.fragment.game.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.game.detail.GameDetailBottomLayout;
import com.fenrevel.market.widget.game.detail.GameDetailCoverImage;
import com.fenrevel.market.widget.game.detail.GameDetailScoreView;
import com.fenrevel.market.widget.video.VideoFrameLayout;

public class GameDetailPagerFragment_ViewBinding implements Unbinder {
  private GameDetailPagerFragment target;

  @UiThread
  public GameDetailPagerFragment_ViewBinding(GameDetailPagerFragment target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.hm, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredView(source, R.id.hn, "field 'mCollapsingToolbar'");
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.ho, "field 'mCoverImage'", GameDetailCoverImage.class);
    target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.hp, "field 'mGameIcon'", ImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.hr, "field 'mGameName'", TextView.class);
    target.mGameDesc = Utils.findRequiredViewAsType(source, R.id.hs, "field 'mGameDesc'", TextView.class);
    target.mGameCompany = Utils.findRequiredViewAsType(source, R.id.ht, "field 'mGameCompany'", TextView.class);
    target.mGameScore = Utils.findRequiredViewAsType(source, R.id.hq, "field 'mGameScore'", GameDetailScoreView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.hz, "field 'mBottomLayout'", GameDetailBottomLayout.class);
    target.mVideoFrame = Utils.findRequiredViewAsType(source, R.id.hv, "field 'mVideoFrame'", VideoFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailPagerFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that are going away.
    target.mAppBarLayout = null;
    target.mCollapsingToolbar = null;
    target.mCoverImage = null;
    target.mGameIcon = null;
    target.mGameName = null;
    target.mGameDesc = null;
    target.mGameCompany = null;
    target.mGameScore = null;
    target.mBottomLayout = null;
    target.mVideoFrame = null;
  }
}
