/*
 * Shows one comment as the list header, with its replies as rows. A hidden CommentReplyFragment
 * sits over the activity content for writing replies. The presenter passes the main comment to
 * showComment, which binds the header, hands the comment to the reply fragment and subscribes to
 * vote or like updates depending on presenter.isGame(); onDataLoaded then fills in the reply
 * count. Tapping the header, a row or the bottom view sets selectedComment and calls showReply,
 * which shows the reply fragment aimed at that comment. A successful reply reloads everything
 * through presenter.load, and back presses and activity results go to the reply fragment first.
 */
package com.fenrevel.market.ui.comment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.CommentAdapter;
import com.fenrevel.market.adapter.GameCommentAdapter;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.comment.CommentListView;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.comment.detail.CommentDetailPresenter;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.n.c.archive.CommentLikeNotifier;
import com.fenrevel.market.n.c.comment.CommentVoteNotifier;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

import ken.android.view.ViewClick;

public class CommentInfoFragment
        extends ListFragment<CommentDetailPresenter, CommentItemBean>
        implements
        CommentListView {
    protected TextView emptyView;
    /**
     * Created in initViews, so it is null before then; showReply, showComment and the forwarding
     * methods check for that.
     */
    private CommentReplyFragment replyFragment;

    /**
     * The comment a reply is aimed at: the main comment after showComment or a header tap,
     * otherwise the row tapped last.
     */
    private CommentItemBean selectedComment;
    private GameCommentAdapter.CommentViewHolder headerHolder;

    private TextView countText;

    /**
     * Id of the main comment, used as the key when binding vote or like notifications.
     */
    protected int selectedCommentId;

    @Override
    protected String getName() {
        return "CommentInfoFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_info_layout;
    }

    @Override
    protected int getLoadingTargetId() {
        return 0;
    }

    @Override
    protected BaseRecyclerAdapter<CommentItemBean> createAdapter() {
        // Reads presenter, so the presenter must exist when the base class asks for the adapter.
        // Rows use compact mode for game comments.
        return new CommentAdapter()
                .setCompactMode(presenter.isGame())
                .setItemClickListener(this);
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // The header is built with a GameCommentAdapter holder so it matches a comment row. The
        // holder is kept so showComment can bind into it later.
        View headerView = ViewUtils.inflateView(activity, R.layout.fragment_comment_info_header);
        headerHolder = new GameCommentAdapter.CommentViewHolder(headerView, null);
        recyclerView.addHeaderView(headerView);

        // With isFlag set, the title block, count and "none" text are hidden, and onDataLoaded
        // keeps the count hidden afterwards.
        if (presenter.isFlag()) {
            headerView.findViewById(R.id.fragment_comment_info_header_line).setVisibility(View.GONE);
            headerView.findViewById(R.id.fragment_comment_info_header_title_bg).setVisibility(View.GONE);
            headerView.findViewById(R.id.fragment_comment_info_header_title).setVisibility(View.GONE);
            headerView.findViewById(R.id.fragment_comment_info_header_count).setVisibility(View.GONE);
            headerView.findViewById(R.id.fragment_comment_info_header_none).setVisibility(View.GONE);
        }

        countText = (TextView) headerView.findViewById(R.id.fragment_comment_info_header_count);
        emptyView = (TextView) headerView.findViewById(R.id.fragment_comment_info_header_none);
        // Both start hidden: onDataLoaded reveals the count, and refreshEmptyState reveals "none"
        // when no rows are loaded.
        emptyView.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        //  initialize reply fragment
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The reply fragment receives the same arguments and is added over android.R.id.content
        // and hidden in the same transaction, so it stays in place, unseen, until showReply shows
        // it.
        replyFragment = new CommentReplyFragment();
        replyFragment.setArguments(getArguments());
        replyFragment.markReady();
        transaction.add(android.R.id.content, replyFragment);
        transaction.hide(replyFragment);
        commitSafely(transaction);
    }

    @Override
    public void showComment(CommentItemBean comment, boolean hasHeader) {
        // Heights are aligned for non-game comments or when isFlag is set; game comments without
        // the flag skip this step.
        if (!presenter.isGame() || presenter.isFlag()) {
            headerHolder.alignHeights();
        }
        // The reply fragment needs the main comment before any setReplyTo call, because it
        // compares the target's poster against it.
        if (null != replyFragment) {
            replyFragment.setComment(comment);
        }
        selectedComment = comment;
        selectedCommentId = comment.comment.id;

        // Game comments listen to CommentVoteNotifier and other comments to CommentLikeNotifier,
        // both keyed by this comment's id and tied to the activity.
        if (presenter.isGame()) {
            CommentVoteNotifier.getInstance().bindToContext(activity, selectedCommentId, this);
        } else {
            CommentLikeNotifier.getInstance().bindToContext(activity, selectedCommentId, this);
        }

        // The header is bound as position 0. Tapping it resets selectedComment to the main
        // comment, so a reply goes to the poster rather than to a row tapped earlier.
        headerHolder.bind(comment, 0);
        headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedComment = comment;
                showReply();
            }
        });

        // Loading is hidden here only when hasHeader is true; onDataLoaded also hides it
        // unconditionally.
        if (hasHeader) {
            hideLoading();
        }
    }

    @Override
    public void onDataLoaded(EntityResponseBean<ArrayDataBean<CommentItemBean>> response, boolean needRefresh) {
        super.onDataLoaded(response, needRefresh);

        hideLoading();

        // For example, a totalCount of 7 shows "(7)", but only when isFlag is false.
        countText.setText(String.format("(%s)", response.data.totalCount));
        if (!presenter.isFlag()) {
            countText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void refreshEmptyState() {
        super.refreshEmptyState();
        // Uses the loaded dataList rather than the server total, so "none" appears whenever no
        // reply rows are present.
        if (dataList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @ViewClick(R.id.fragment_comment_info_bottom_view)
    void showReply() {
        // Does nothing until initViews has created the reply fragment.
        if (null == replyFragment) return;
        // setReplyTo reads the poster of both this target and the main comment, so showComment
        // must have run before any path reaches here.
        replyFragment.setReplyTo(selectedComment);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.show(replyFragment);
        commitSafely(transaction);
    }

    @Override
    public void onReplySuccess(CommentItemBean replyItem, CommentItemBean affectedItem) {
        // The whole list reloads rather than inserting the reply locally; neither argument is
        // used.
        presenter.load();
    }

    @Override
    public void onItemClick(View itemView, int position, CommentItemBean bean) {
        super.onItemClick(itemView, position, bean);
        this.selectedComment = bean;
        // Tapping a row aims the reply at that row's comment.
        showReply();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the reply fragment once it exists, after the base handling.
        if (null != replyFragment) {
            replyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The reply fragment gets the first chance to consume the back press; only when it
        // declines does the base class handle it.
        if (null != replyFragment && replyFragment.onBackPressed()) return true;
        return super.onBackPressed();
    }
}
