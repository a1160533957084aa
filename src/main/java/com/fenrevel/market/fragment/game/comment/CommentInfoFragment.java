/*
 * Shows one comment in a header with its replies in the list below. When the presenter is not
 * read-only, a hidden CommentReplyFragment is added over the activity content and shown on a
 * header, item or bottom-bar click, with mSelectedComment as the reply target. onCommentLoaded
 * binds the header, records the id and asks the game or general comment manager to load comments
 * with this fragment as listener. A comment update then reloads the presenter's data, and back
 * presses and activity results go to the reply fragment first.
 */
package com.fenrevel.market.fragment.game.comment;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.comment.CommentAdapter;
import com.fenrevel.market.adapter.comment.CommentHeaderHolder;
import com.fenrevel.market.bean.base.CommentListPage;
import com.fenrevel.market.bean.base.ErrorBean;
import com.fenrevel.market.bean.game.comment.CommentBean;
import com.fenrevel.market.contract.game.comment.CommentListener;
import com.fenrevel.market.fragment.base.BaseListFragment;
import com.fenrevel.market.presenter.game.comment.CommentPresenter;
import com.fenrevel.market.utils.ViewInflater;
import com.fenrevel.market.utils.manager.comment.CommentManager;
import com.fenrevel.market.utils.manager.game.GameCommentManager;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;
import com.fenrevel.market.widget.recycler.RecyclerAdapter;

public class CommentInfoFragment extends BaseListFragment<CommentPresenter, CommentBean> implements CommentListener {

    /**
     * Null in read-only mode; every use checks for null, so read-only screens skip all reply UI.
     */
    private CommentReplyFragment mReplyFragment;
    /**
     * Comment the reply panel targets, set by onCommentLoaded, a header click or an item click.
     */
    private CommentBean mSelectedComment;
    protected int mCommentId;

    private CommentHeaderHolder.Holder mHeaderHolder;
    protected TextView mEmptyView;
    private TextView mCountView;

    @Override
    protected String getName() {
        return "CommentInfoFragment";
    }

    @Override
    protected RecyclerAdapter<CommentBean> createAdapter() {
        // The adapter's mode follows the presenter, and item callbacks come back to this fragment
        // as CommentListener.
        return new CommentAdapter()
                .setGameMode(mPresenter.isGameComment())
                .setListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.b7;
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView, LayoutInflater inflater) {
        super.setupRecyclerView(recyclerView, inflater);
        // The header is inflated on its own and added as a recycler header, so it scrolls with the
        // replies.
        View headerView = ViewInflater.inflate(mContext, R.layout.b6);
        mHeaderHolder = new CommentHeaderHolder.Holder(headerView, null);
        recyclerView.addHeaderView(headerView);
        // Read-only mode hides five header views; gf and gg are hidden again just below in every
        // mode.
        if (mPresenter.isReadOnly()) {
            headerView.findViewById(R.id.gb).setVisibility(View.GONE);
            headerView.findViewById(R.id.gd).setVisibility(View.GONE);
            headerView.findViewById(R.id.ge).setVisibility(View.GONE);
            headerView.findViewById(R.id.gf).setVisibility(View.GONE);
            headerView.findViewById(R.id.gg).setVisibility(View.GONE);
        }
        mCountView = (TextView) headerView.findViewById(R.id.gf);
        mEmptyView = (TextView) headerView.findViewById(R.id.gg);
        // Count and empty views start hidden; onDataLoaded fills the count text and
        // updateEmptyView toggles the empty view.
        mEmptyView.setVisibility(View.GONE);
        mCountView.setVisibility(View.GONE);
    }

    @Override
    protected void setupContentView(LayoutInflater inflater, View contentView) {
        super.setupContentView(inflater, contentView);
        if (mPresenter.isReadOnly()) {
            // INVISIBLE keeps the bottom bar's space in the layout while no reply fragment is
            // created.
            contentView.findViewById(R.id.gi).setVisibility(View.INVISIBLE);
        } else {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            mReplyFragment = new CommentReplyFragment();
            mReplyFragment.setArguments(getArguments());
            mReplyFragment.initView();
            // Added to android.R.id.content so it covers the activity, and hidden in the same
            // transaction until onBottomViewClick shows it.
            transaction.add(android.R.id.content, mReplyFragment);
            transaction.hide(mReplyFragment);
            transaction.commit();
        }
    }

    @Override
    public void onCommentLoaded(final CommentBean comment, boolean append) {
        // The header is reset only for non-game comments or in read-only mode; a writable game
        // comment keeps its previous header state before rebinding.
        if (!mPresenter.isGameComment() || mPresenter.isReadOnly())
            mHeaderHolder.reset();
        if (mReplyFragment != null) {
            mReplyFragment.bindComment(comment);
        }
        mSelectedComment = comment;
        mCommentId = comment.info.id;
        if (mPresenter.isGameComment()) {
            // Passing this as listener lets onCommentUpdated reload the list when a comment
            // changes.
            GameCommentManager.getInstance().loadComments(mContext, comment.info.id, this);
        } else {
            CommentManager.getInstance().loadComments(mContext, comment.info.id, this);
        }
        mHeaderHolder.bind(comment, 0);
        mHeaderHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mSelectedComment = comment;
                onBottomViewClick();
            }
        });
        // Loading is hidden here only when appending; otherwise onDataLoaded hides it.
        if (append) {
            hideLoading();
        }
    }

    @Override
    public void onDataLoaded(ErrorBean<CommentListPage<CommentBean>> result, boolean append) {
        super.onDataLoaded(result, append);
        hideLoading();
        // The total is shown in parentheses, so totalCount 12 gives "(12)".
        mCountView.setText(String.format("(%s)", result.data.totalCount));
    }

    @Override
    protected void updateEmptyView() {
        super.updateEmptyView();
        // mData is the base list's data; the header's empty text shows only when there are no
        // replies.
        if (mData.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.gi)
    void onBottomViewClick() {
        // In read-only mode no reply fragment exists, so the bottom bar does nothing.
        if (mReplyFragment != null) {
            mReplyFragment.showComment(mSelectedComment);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.show(mReplyFragment);
            transaction.commit();
        }
    }

    @Override
    public void onCommentUpdated(CommentBean old, CommentBean cur) {
        mPresenter.reloadData();
    }

    @Override
    public void onItemClick(View view, int position, CommentBean data) {
        super.onItemClick(view, position, data);
        mSelectedComment = data;
        onBottomViewClick();
    }

    @Override
    public boolean onBackPressed() {
        // The reply fragment gets the first chance to consume back, and the base class handles it
        // only if it declines.
        if (mReplyFragment != null && mReplyFragment.onBackPressed())
            return true;
        else
            return super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mReplyFragment != null) {
            mReplyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
