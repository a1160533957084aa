/*
 * Shows a game's comments under a header that setupRecyclerView inflates and two callbacks then
 * fill. showStars writes the score, the star rating and five per-star bars; onDataLoaded writes
 * the total count and toggles the "none" text. loadData hands the game id to CommentStarPresenter.
 * A blank footer adds 100 dp of space below the list: it is hidden when a page request starts or
 * when a comment for this game arrives, and shown again when loading fails. The
 * CommentReplyNotifier registration made in showStars is removed in onDestroy.
 */
package com.fenrevel.market.game.detail.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.GameCommentAdapter;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.game.comment.CommentStarBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.game.detail.CommentStarView;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.callback.comment.CommentCountListener;
import com.fenrevel.market.presenter.game.detail.CommentStarPresenter;
import com.fenrevel.market.text.DecimalSizeSpan;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.n.c.comment.CommentReplyNotifier;
import com.fenrevel.market.widget.custom.CustomRatingBar;
import com.fenrevel.market.widget.custom.GameDetailStarProgress;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

/**
 * Comment tab of the game detail screen: a header with score, stars and per-star bars, then
 * GameCommentAdapter rows. setGameDetail must be called before loading, because loadData, showStars
 * and onCommentAdded read gameDetail.
 */
public class GameDetailCommentFragment extends ListFragment<CommentStarPresenter, CommentItemBean> implements CommentStarView {
    /**
     * Inflated in setupRecyclerView; showStars and onDataLoaded look up their views inside it, so
     * both depend on setupRecyclerView having run first.
     */
    private View mHeaderView = null;

    private GameDetailBean gameDetail = null;

    /**
     * The header's "none" text, made visible only when the loaded total count is zero.
     */
    protected TextView emptyView = null;
    protected int gameId = 0;
    protected boolean loading = false;

    /**
     * A blank spacer below the list whose visibility tracks paging, failures and newly added
     * comments.
     */
    private View footerView = null;

    /**
     * Optional; while it is null, onDataFailed reports no count.
     */
    protected CommentCountListener commentCountListener = null;

    @Override
    protected BaseRecyclerAdapter<CommentItemBean> createAdapter() {
        return new GameCommentAdapter();
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);

        mHeaderView = ViewUtils.inflateView(activity, R.layout.fragment_game_detail_comment_header);
        recyclerView.addHeaderView(mHeaderView);

        emptyView = (TextView) mHeaderView.findViewById(R.id.fragment_game_detail_comment_none);
        footerView = new View(activity);
        // A width of -1 is MATCH_PARENT; the height is 100 dp converted to pixels by
        // DensityHelper.
        footerView.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityHelper.getInstance().dpToPx(100.0F)));
        recyclerView.addFooterView(footerView);
    }

    @Override
    protected void loadData() {
        super.loadData();

        loading = true;

        // The presenter receives the game id as its decimal string.
        presenter.setTargetId(String.valueOf(gameDetail.game.id));
    }

    @Override
    public void showStars(CommentStarBean bean) {
        gameId = gameDetail.game.id;
        // Registers this fragment on every showStars call, while onDestroy removes it once. The
        // statements that follow show the score through DecimalSizeSpan and set the star bar to
        // half of it, so a score of 8.6 gives 4.3 stars.
        CommentReplyNotifier.getInstance().addListener(this);
        ((TextView) mHeaderView.findViewById(R.id.fragment_game_detail_comment_header_score))
                .setText(DecimalSizeSpan.create(gameDetail.game.score.floatValue(), 25.0F));
        ((CustomRatingBar) mHeaderView.findViewById(R.id.fragment_game_detail_comment_header_star))
                .setRating(gameDetail.game.score / 2.0F);

        // Every bar gets the same max, the sum of all star counts, so each one fills in proportion
        // to its share. For example, counts of 1, 0, 2, 3 and 4 for one to five stars give a total
        // of 10, and the five-star bar shows 4 of 10. If all counts are zero, every bar gets max 0
        // and progress 0.
        int total = bean.star1 + bean.star2 + bean.star3 + bean.star4 + bean.star5;

        ((GameDetailStarProgress) mHeaderView.findViewById(R.id.fragment_game_detail_comment_header_star_progress_5))
                .setMax(total).setProgress(bean.star5);
        ((GameDetailStarProgress) mHeaderView.findViewById(R.id.fragment_game_detail_comment_header_star_progress_4))
                .setMax(total).setProgress(bean.star4);
        ((GameDetailStarProgress) mHeaderView.findViewById(R.id.fragment_game_detail_comment_header_star_progress_3))
                .setMax(total).setProgress(bean.star3);
        ((GameDetailStarProgress) mHeaderView.findViewById(R.id.fragment_game_detail_comment_header_star_progress_2))
                .setMax(total).setProgress(bean.star2);
        ((GameDetailStarProgress) mHeaderView.findViewById(R.id.fragment_game_detail_comment_header_star_progress_1))
                .setMax(total).setProgress(bean.star1);
    }

    public void setGameDetail(GameDetailBean gameDetail) {
        this.gameDetail = gameDetail;
    }

    @Override
    public void onDataLoaded(EntityResponseBean<ArrayDataBean<CommentItemBean>> response, boolean needRefresh) {
        // The base class handles the rows first; the header count then shows the server total in
        // brackets, for example "(12)".
        super.onDataLoaded(response, needRefresh);
        ((TextView) mHeaderView.findViewById(R.id.fragment_game_detail_comment_header_count))
                .setText(String.format("(%s)", response.data.totalCount));

        // A total of zero shows the header's "none" text; any other count hides it.
        if (response.data.totalCount == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showEmpty(String emptyMessage) {
        super.showEmpty(emptyMessage);
        // Besides the base empty handling, the content is hidden as well.
        setContentVisible(View.GONE);
    }

    @Override
    protected void requestNextPage() {
        // The spacer is hidden before the next page is requested.
        footerView.setVisibility(View.GONE);
        super.requestNextPage();
    }

    public void setCommentCountListener(CommentCountListener listener) {
        commentCountListener = listener;
    }

    @Override
    public void onDataFailed(EntityResponseBean<ArrayDataBean<CommentItemBean>> responseObject) {
        super.onDataFailed(responseObject);

        // On failure the spacer returns. If a listener is set, it receives totalCount from the
        // failed response, which means responseObject.data must be present.
        footerView.setVisibility(View.VISIBLE);

        if (null != commentCountListener) {
            commentCountListener.onCommentCountChanged(responseObject.data.totalCount);
        }
    }

    @Override
    protected String getName() {
        return "GameDetailCommentFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCommentAdded(CommentItemBean comment) {
        // Only comments whose gameId matches this game count: for those, the spacer is hidden and
        // the presenter is switched back to the list.
        if (comment.comment.gameId == gameDetail.game.id) {
            footerView.setVisibility(View.GONE);
            presenter.switchToList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in showStars.
        CommentReplyNotifier.getInstance().removeListener(this);
    }
}
