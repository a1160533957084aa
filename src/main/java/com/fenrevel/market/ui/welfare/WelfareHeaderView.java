/*
 * Drives the welfare list header as a FragmentDelegate. It hosts an ad fragment, two
 * WelfareTypeGridView grids for channels and scores, and a notice view for the empty and failed
 * states. The owning fragment pushes data in through showAds, showChannels and showScores. Grid
 * selections and notice retries flow back out through the WelfareHeaderListener. A global layout
 * listener on the score grid sizes the notice to fill the screen below the grids and is removed in
 * onDestroy.
 */
package com.fenrevel.market.ui.welfare;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentTransaction;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.gift.WelfareTypeBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.callback.gift.WelfareListener;
import com.fenrevel.market.base.BaseFragment;
import com.fenrevel.market.base.FragmentDelegate;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.widget.game.home.GameHomeAdFragment;
import com.fenrevel.market.widget.gift.WelfareTypeGridView;
import com.fenrevel.market.widget.text.WelfareHeaderNoticeView;

import java.util.List;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class WelfareHeaderView extends FragmentDelegate implements ViewTreeObserver.OnGlobalLayoutListener {
    @FindView(R.id.fragment_welfare_header_layout_type_channel)
    WelfareTypeGridView channelGridView;

    @FindView(R.id.fragment_welfare_header_layout_type_score)
    WelfareTypeGridView scoreGridView;

    @FindView(R.id.fragment_welfare_header_layout_notice)
    WelfareHeaderNoticeView noticeView;

    private GameHomeAdFragment adFragment;

    /**
     * Null until setListener; while it is null, the grid callbacks drop selections.
     */
    WelfareHeaderListener listener;

    public interface WelfareHeaderListener extends WelfareListener {

        void onRetryClicked();

    }

    public WelfareHeaderView(BaseFragment fragment, View root, Context context) {
        super(fragment, root, context);
    }

    public void setListener(WelfareHeaderListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);

        // The ad fragment object exists at once, but it is added to the child fragment manager
        // only after a 500 ms delay on mHandler, through commitSafely.
        adFragment = new GameHomeAdFragment();
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_welfare_header_layout_ad, adFragment);
                BaseFragment.commitSafely(transaction);
            }
        }, 500L);

        // Registered here and removed in onDestroy, so each layout pass resizes the notice.
        scoreGridView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void showAds(ArrayDataBean<AdItemBean> adList) {
        // An empty list hides both the ad container and its shader, and any other list shows them;
        // in both cases the list is still handed to the ad fragment.
        if (adList.list.isEmpty()) {
            mContentView.findViewById(R.id.fragment_welfare_header_layout_ad).setVisibility(View.GONE);
            mContentView.findViewById(R.id.fragment_welfare_header_layout_ad_shader).setVisibility(View.GONE);
        } else {
            mContentView.findViewById(R.id.fragment_welfare_header_layout_ad).setVisibility(View.VISIBLE);
            mContentView.findViewById(R.id.fragment_welfare_header_layout_ad_shader).setVisibility(View.VISIBLE);
        }

        adFragment.setAdItems(adList.list);
    }

    public void showChannels(List<WelfareTypeBean> welfareTypes) {
        channelGridView.bindTypes(welfareTypes, new WelfareTypeGridView.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(WelfareTypeBean welfareType) {
                // Forwards each channel pick to the listener's onTypeSelected.
                if (listener != null) {
                    listener.onTypeSelected(welfareType);
                }
            }
        });
    }

    public void showScores(List<WelfareTypeBean> welfareRefresh) {
        scoreGridView.bindTypes(welfareRefresh, new WelfareTypeGridView.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(WelfareTypeBean score) {
                // Score picks go to onScoreSelected instead.
                if (listener != null) {
                    listener.onScoreSelected(score);
                }
            }
        });
    }

    public void hideNoticeView() {
        // Null-guarded, like showEmpty and showLoadFailed.
        if (noticeView != null) {
            noticeView.setVisibility(View.GONE);
        }
    }

    protected void showEmpty(String text) {
        if (noticeView == null) {
            return;
        }

        noticeView.setVisibility(View.VISIBLE);
        // Empty state: a no-gift icon above the text, and the view is made non-clickable so taps
        // do not trigger a retry.
        noticeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_no_gift, 0, 0);
        noticeView.setText(R.string.data_gift_none);
        noticeView.setClickable(false);
    }

    protected void showLoadFailed() {
        if (noticeView == null) {
            return;
        }

        noticeView.setVisibility(View.VISIBLE);
        // Failure state: a fail icon and text, and the view is clickable, so tapping it reaches
        // onRetryClicked.
        noticeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_loading_fail, 0, 0);
        noticeView.setText(R.string.data_fail);
        noticeView.setClickable(true);
    }

    // ---------------------------------------
    // click events

    @ViewClick(R.id.fragment_welfare_header_layout_notice)
    void onRetryClicked() {
        listener.onRetryClicked();
    }

    // ---------------------------------------
    // layout effects

    private int mTop = 0;

    @Override
    public void onGlobalLayout() {
        // mTop keeps the largest screen y the score grid has reached and never decreases. The
        // notice's minimum height is the rest of the screen below the grid: with a 1920 px screen,
        // mTop at 800 and a 300 px grid, it becomes 820 px.
        int[] location = new int[2];
        scoreGridView.getLocationOnScreen(location);
        if (location[1] > mTop) {
            mTop = location[1];
        }

        noticeView.setMinHeight(BoxApplication.instance.heightPixels - mTop - scoreGridView.getHeight());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The layout listener is removed after the base teardown.
        scoreGridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
