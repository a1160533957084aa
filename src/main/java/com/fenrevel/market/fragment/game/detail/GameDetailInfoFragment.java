/*
 * Shows a game's detail tab. setGameDetail stores the GameArchiveDetail, and bindViews reads it
 * throughout, so it must be set first. bindViews fills the adapt info, editor notice, description,
 * pictures, tags and version fields, then asks the presenter for recommended games.
 * showRecommendations renders that list into the recommend section, or hides the section when the
 * list is empty. The update log and "more" click handlers open other screens through
 * FavoriteToggler, passing the game id as a string.
 */
package com.fenrevel.market.fragment.game.detail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.game.RecommendViewHolder;
import com.fenrevel.market.bean.game.GameArchiveDetail;
import com.fenrevel.market.bean.game.GameRecommend;
import com.fenrevel.market.fragment.base.BasePresenterFragment;
import com.fenrevel.market.presenter.game.detail.GameInfoPresenter;
import com.fenrevel.market.utils.ViewInflater;
import com.fenrevel.market.utils.game.FavoriteToggler;
import com.fenrevel.market.utils.time.format.TimeFormatter;
import com.fenrevel.market.view.game.detail.GameInfoView;
import com.fenrevel.market.widget.game.GameTagLayout;
import com.fenrevel.market.widget.game.detail.GameDetailPictureLayout;

import java.util.List;

public class GameDetailInfoFragment extends BasePresenterFragment<GameInfoPresenter>
        implements GameInfoView {

    /**
     * Set by setGameDetail and read by bindViews and both click handlers without a null check, so
     * it must be set before the views are bound or clicked.
     */
    private GameArchiveDetail gameDetail;
    @BindView(R.id.ik)
    protected TextView mAdapterInfoView;
    @BindView(R.id.il)
    protected TextView mEditorNoticeView;
    @BindView(R.id.in)
    protected TextView mIntroView;
    @BindView(R.id.io)
    protected GameDetailPictureLayout mPictureLayout;
    @BindView(R.id.ip)
    protected GameTagLayout mGameTagLayout;
    @BindView(R.id.ir)
    protected TextView mGameVersionName;
    @BindView(R.id.is)
    protected TextView mGameUpdateTime;
    @BindView(R.id.iu)
    protected TextView mGameUpdateLogDesc;
    @BindView(R.id.iv)
    protected TextView mGameRecommendTitle;
    @BindView(R.id.iw)
    protected TextView mGameRecommendMore;
    @BindView(R.id.ix)
    protected View mGameRecommendTopLineView;
    @BindView(R.id.iy)
    protected ViewGroup mGameRecommendContentLayout;
    @BindView(R.id.iz)
    protected View mGameRecommendBottomLineView;

    @Override
    protected String getName() {
        return "GameDetailInfoFragment";
    }

    @Override
    protected int getDefaultTabIndex() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bq;
    }

    @Override
    public void setGameDetail(GameArchiveDetail gameDetail) {
        this.gameDetail = gameDetail;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        // The adapt info line is hidden when its text is null or empty and shown otherwise; the
        // text is set in both cases.
        if (TextUtils.isEmpty(gameDetail.game.version.adaptInfo)) {
            mAdapterInfoView.setVisibility(View.GONE);
        } else {
            mAdapterInfoView.setVisibility(View.VISIBLE);
        }
        mAdapterInfoView.setText(gameDetail.game.version.adaptInfo);

        // An empty editor notice hides its view.
        if (TextUtils.isEmpty(gameDetail.game.editorNotice)) {
            mEditorNoticeView.setVisibility(View.GONE);
        }
        mEditorNoticeView.setText(gameDetail.game.editorNotice);

        mIntroView.setText(gameDetail.game.description);

        mPictureLayout.setPictures(gameDetail.pictures);

        mGameTagLayout.bindGameDetail(gameDetail);
        mGameTagLayout.setTags(gameDetail.tags);
        // The tag row is hidden when the list is empty; the detail and the tags are handed to the
        // layout before that check either way.
        if (gameDetail.tags.isEmpty()) {
            mGameTagLayout.setVisibility(View.GONE);
        } else {
            mGameTagLayout.setVisibility(View.VISIBLE);
        }

        mGameVersionName.setText(gameDetail.game.version.getVersionName());
        // updateTime goes through the shared TimeFormatter to become a date string.
        mGameUpdateTime.setText(TimeFormatter.getInstance().formatDate(gameDetail.game.version.updateTime));
        mGameUpdateLogDesc.setText(gameDetail.game.version.updateLog);

        // Recommendations load last, keyed by the game id as text; for example, an id of 1024 is
        // sent as "1024".
        presenter.loadRecommendGames(String.valueOf(gameDetail.game.id));
    }

    @OnClick(R.id.it)
    void gotoUpdateLogActivity(View view) {
        FavoriteToggler.startUpdateLogActivity(context, String.valueOf(gameDetail.game.id));
    }

    @OnClick(R.id.iw)
    void gotoGameRecommendActivity(View view) {
        FavoriteToggler.startGameRecommendActivity(context, String.valueOf(gameDetail.game.id));
    }

    @Override
    public void showRecommendations(List<GameRecommend> gameRecommendBeanList) {
        // The title, the more link, the content and both divider lines are shown or hidden
        // together, so the section never appears half-built.
        if (gameRecommendBeanList.isEmpty()) {
            mGameRecommendTitle.setVisibility(View.GONE);
            mGameRecommendMore.setVisibility(View.GONE);
            mGameRecommendContentLayout.setVisibility(View.GONE);
            mGameRecommendTopLineView.setVisibility(View.GONE);
            mGameRecommendBottomLineView.setVisibility(View.GONE);
        } else {
            mGameRecommendTitle.setVisibility(View.VISIBLE);
            mGameRecommendMore.setVisibility(View.VISIBLE);
            mGameRecommendContentLayout.setVisibility(View.VISIBLE);
            mGameRecommendTopLineView.setVisibility(View.VISIBLE);
            mGameRecommendBottomLineView.setVisibility(View.VISIBLE);

            // Each recommendation gets its own row from layout cu, bound in simple mode without a
            // divider and given its position i. Rows are then appended to the content layout in
            // list order.
            for (int i = 0; i < gameRecommendBeanList.size(); i++) {
                GameRecommend recommendBean = gameRecommendBeanList.get(i);
                View view = ViewInflater.inflate(getContext(), R.layout.cu);

                RecommendViewHolder viewHolder = new RecommendViewHolder(view, null);
                viewHolder.setSimpleMode(true);
                viewHolder.setShowDivider(false);
                viewHolder.bindData(recommendBean, i);

                mGameRecommendContentLayout.addView(view);
            }
        }
    }

}
