/*
 * Shows the "details" tab of a game page: a game detail plus two game lists are handed in by the
 * pager fragment, and lazyLoad later fills the views from them. The three show methods only store
 * their argument, so they must all be called before lazyLoad, which reads gameDetail with no null
 * check. The view fields are package-visible so GameDetailInfoBinder can assign them, and the two
 * click handlers open further screens keyed by the game id.
 */
package com.fenrevel.market.game.detail.info;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.DownloadHorizontalHolder;
import com.fenrevel.market.adapter.DownloadVerticalHolder;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.game.detail.GameFlagBean;
import com.fenrevel.market.contract.game.detail.GameDetailView;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.presenter.game.detail.GameCommentPresenter;
import com.fenrevel.market.text.link.LinkSpan;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.game.GameInfoLayout;
import com.fenrevel.market.widget.game.GameTagLayout;
import com.fenrevel.market.widget.game.detail.GameDetailPictureLayout;
import com.fenrevel.market.widget.gridview.GameDetailFlagLayout;

import java.util.List;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class GameDetailInfoFragment extends BaseToolbarFragment<GameCommentPresenter> implements GameDetailView {

    /**
     * Set by showDetail; lazyLoad and both click handlers dereference it.
     */
    private GameDetailBean gameDetail;
    /**
     * Filled by showRelatedGames and shown in the fixed slots of recommendContent.
     */
    private List<GameInfoAndTagBean> recommendList;
    /**
     * Filled by showRecommendGames and shown as rows inflated into interrelatedContent.
     */
    private List<GameInfoAndTagBean> smallTypeList;

    @FindView(R.id.fragment_game_detail_info_adapter)
    protected TextView adapterText;

    @FindView(R.id.fragment_game_detail_info_editor_notice)
    protected TextView editorNotice;

    @FindView(R.id.fragment_game_detail_info_game_intro)
    protected TextView gameIntro;

    @FindView(R.id.fragment_game_detail_info_game_pictures)
    protected GameDetailPictureLayout pictureLayout;

    @FindView(R.id.fragment_game_detail_info_game_tag)
    protected GameTagLayout tagLayout;

    @FindView(R.id.fragment_game_detail_info_game_version_name)
    protected TextView versionName;

    @FindView(R.id.fragment_game_detail_info_game_version_tag)
    protected GameInfoLayout versionTagLayout;

    @FindView(R.id.fragment_game_detail_info_game_update_time)
    protected TextView updateTime;

    @FindView(R.id.fragment_game_detail_info_game_update_log_desc)
    protected TextView updateLogDesc;

    @FindView(R.id.fragment_game_detail_info_game_interrelated_layout)
    protected View interrelatedLayout;

    @FindView(R.id.fragment_game_detail_info_game_interrelated_content)
    protected ViewGroup interrelatedContent;


    @FindView(R.id.fragment_game_detail_info_game_recommend_layout)
    protected View recommendLayout;

    @FindView(R.id.fragment_game_detail_info_game_recommend_title)
    protected TextView recommendTitle;

    @FindView(R.id.fragment_game_detail_info_game_recommend_content)
    protected ViewGroup recommendContent;

    @FindView(R.id.fragment_game_detail_info_game_flag_layout)
    protected GameDetailFlagLayout flagLayout;

    @FindView(R.id.fragment_game_detail_info_game_version_line)
    protected View versionLine;

    @Override
    protected String getName() {
        return "GameDetailInfoFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_detail_info;
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    public void showDetail(final GameDetailBean gameDetail) {
        // Only stores the bean, so it is safe to call before the view exists, as the pager does
        // right after constructing this fragment.
        this.gameDetail = gameDetail;
    }

    @Override
    protected void lazyLoad() {
        // The text is set even when empty; only the visibility depends on whether adapterInfo has
        // content.
        if (TextUtils.isEmpty(gameDetail.game.versionInfo.adapterInfo)) {
            adapterText.setVisibility(View.GONE);
        } else {
            adapterText.setVisibility(View.VISIBLE);
        }
        adapterText.setText(gameDetail.game.versionInfo.adapterInfo);

        // The editor notice is hidden when there is no recommendation; otherwise it keeps its
        // layout visibility and gets HTML text with links.
        if (TextUtils.isEmpty(gameDetail.game.editorRecommend)) {
            editorNotice.setVisibility(View.GONE);
        }
        LinkSpan.setHtmlText(editorNotice, gameDetail.game.editorRecommend);

        LinkSpan.setHtmlText(gameIntro, gameDetail.game.description);
        pictureLayout.setPictures(gameDetail.pictures);

        // The detail is given to the tag layout before the tags, and the layout is hidden when the
        // list is empty; tags must be non-null because isEmpty is called on it.
        tagLayout.setDetail(gameDetail);
        tagLayout.setTags(gameDetail.tags);
        if(gameDetail.tags.isEmpty()){
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
        }

        versionName.setText(gameDetail.game.versionInfo.getVersionName());
        versionTagLayout.addVersionTags(gameDetail.game.versionInfo, false);

        // The version's createTime is formatted through the shared DateFormatter instance.
        updateTime.setText(DateFormatter.getInstance().formatDate(gameDetail.game.versionInfo.createTime));
        // The update log is rendered as HTML only when present; an empty log hides the description
        // view instead.
        if (TextUtils.isEmpty(gameDetail.game.versionInfo.updateLog)) {
            updateLogDesc.setVisibility(View.GONE);
        } else {
            LinkSpan.setHtmlText(updateLogDesc, gameDetail.game.versionInfo.updateLog);
        }

        // The flag layout and version divider are only ever made visible here, so when there are
        // no flags they keep whatever visibility the layout gives them.
        List<GameFlagBean> flags = gameDetail.game.getGameFlagBeanList();
        if (!flags.isEmpty()) {
            flagLayout.setVisibility(View.VISIBLE);
            versionLine.setVisibility(View.VISIBLE);
            flagLayout.setFlags(flags);
        }

        // The recommend section reuses item views already in the layout rather than inflating new
        // ones.
        if (recommendList != null && !recommendList.isEmpty()) {
            recommendLayout.setVisibility(View.VISIBLE);
            // Binding stops at whichever runs out first: 5 games with 4 slots binds 4, while 2
            // games with 4 slots binds 2 and leaves slots 2 and 3 for the loop below.
            int count = Math.min(recommendList.size(), recommendContent.getChildCount());
            int j = 0;
            for (int i = 0; i < count; i++) {
                final GameInfoAndTagBean g = recommendList.get(i);
                final View vHolder = recommendContent.getChildAt(i);
                vHolder.setSelected(true);

                // j tracks i, so each holder gets its slot index as its position.
                new DownloadVerticalHolder(vHolder, null)
                        .bindData(g, j++);
            }

            // Hide the preset item views that have no game to show
            for (int i = count; i < recommendContent.getChildCount(); i++) {
                final View vHolder = recommendContent.getChildAt(i);
                // INVISIBLE rather than GONE keeps each empty slot's space, so the bound items
                // stay where they are in the row.
                vHolder.setVisibility(View.INVISIBLE);
                vHolder.setClickable(false);
            }
        } else {
            recommendLayout.setVisibility(View.GONE);
        }


        // Each game gets a freshly inflated horizontal item that shows the description and hides
        // the name, appended to whatever interrelatedContent already holds.
        if (smallTypeList != null && !smallTypeList.isEmpty()) {
            interrelatedLayout.setVisibility(View.VISIBLE);
            int j = 0;
            for (final GameInfoAndTagBean g : smallTypeList) {
                View vHolder = ViewUtils.inflateView(getContext(), R.layout.layout_download_horizontal_item);
                DownloadHorizontalHolder horizontalHolder = new DownloadHorizontalHolder(vHolder, null);
                horizontalHolder.setShowDesc(true);
                horizontalHolder.setShowName(false);
                horizontalHolder.bindData(g, j++);
                interrelatedContent.addView(vHolder);
            }
        } else {
            interrelatedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRelatedGames(final List<GameInfoAndTagBean> data) {
        this.recommendList = data;
    }

    @Override
    public void showRecommendGames(final List<GameInfoAndTagBean> data) {
        this.smallTypeList = data;
    }

    @ViewClick(R.id.fragment_game_detail_info_game_update_log_more)
    void onUpdateLogMoreClick(final View view) {
        // The numeric id is turned into a String by concatenation; gameDetail must already be set.
        GameNavigator.openUpdateLog(activity, gameDetail.game.id + "");
    }

    @ViewClick(R.id.fragment_game_detail_info_game_recommend_title)
    void onRecommendTitleClick(final View view) {
        // Opens the recommend screen for the same game id when the recommend title is tapped.
        GameNavigator.openRecommend(activity, gameDetail.game.id + "");
    }
}
