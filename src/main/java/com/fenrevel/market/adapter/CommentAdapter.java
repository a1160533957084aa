/*
 * Shows a list of comments in two row styles, a regular one and an official one, chosen per row
 * from the comment's own view type. getItemViewType, getItemLayoutId and createItemHolder all
 * split on the same threshold, so each row's layout and holder always match. Regular rows build a
 * title from the commenter's nickname, plus the replied-to user's nickname when there is one.
 * Official rows show only the content, a relative time and pictures. The compact flag is read when
 * each holder is created and passed to it as the avatar setting.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.holder.comment.CommentItemHolder;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;
import com.fenrevel.market.widget.text.ReplyContentTextView;

public class CommentAdapter extends BaseRecyclerAdapter<CommentItemBean> {

    /**
     * Read only in createItemHolder, so changing it affects holders created afterwards, not rows
     * already on screen.
     */
    protected boolean compactMode;

    /**
     * Returns the adapter itself so the call can be chained after construction.
     */
    public CommentAdapter setCompactMode(boolean value) {
        compactMode = value;
        return this;
    }

    @Override
    public BaseViewHolder<CommentItemBean> createItemHolder(View itemView, int viewType) {
        // View types 0 and 1 use the regular holder, and 2 or above use the official one. This
        // must stay in step with getItemLayoutId, because each holder looks up view ids that exist
        // only in its own layout.
        if (viewType < 2) {
            return new CommentHolder(itemView, this).setShowAvatar(compactMode);
        } else {
            return new OfficialCommentHolder(itemView, this).setShowAvatar(compactMode);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's type comes from its comment bean, so mixed lists interleave the two layouts.
        return dataList.get(position).comment.getViewType();
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        if (viewType < 2) {
            return R.layout.fragment_comment_item;
        } else {
            return R.layout.fragment_comment_item_official;
        }
    }

    /**
     * Binds only content, time and pictures and does not call super.bind, so nothing else from the
     * base holder is applied to official rows.
     */
    public class OfficialCommentHolder extends CommentItemHolder {

        public OfficialCommentHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
            replyContentView = (ReplyContentTextView) findViewById(R.id.fragment_comment_item_official_content);
            timeView = (TextView) findViewById(R.id.fragment_comment_item_official_time);
            pictureLayout = (ViewGroup) findViewById(R.id.fragment_reply_picture);
        }

        @Override
        public void bindData(Object o, int position) {
            bind((CommentItemBean) o, position);
        }

        @Override
        public void bind(CommentItemBean data, int position) {
            replyContentView.bindComment(data.comment);
            // The creation time goes through the shared formatter as a relative time rather than
            // an absolute date.
            timeView.setText(DateFormatter.getInstance().formatRelativeTime(data.comment.createTime));
            bindPictures(data);
        }
    }

    public class CommentHolder extends CommentItemHolder {
        protected TextView titleView;

        public CommentHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
            titleView = (TextView) findViewById(R.id.fragment_comment_item_title);
            replyContentView = (ReplyContentTextView) findViewById(R.id.fragment_comment_item_content);
            timeView = (TextView) findViewById(R.id.fragment_comment_item_time);
            pictureLayout = (ViewGroup) findViewById(R.id.fragment_reply_picture);
            modelView = (TextView) findViewById(R.id.fragment_comment_item_phone_type);
            versionView = (TextView) findViewById(R.id.fragment_comment_item_version);
            replyCountView = (TextView) findViewById(R.id.fragment_comment_item_reply);
            userNameView = (TextView) findViewById(R.id.fragment_comment_item_praise);
            dividerView = findViewById(R.id.fragment_comment_item_margin);
        }

        @Override
        public void bindData(Object o, int position) {
            bind((CommentItemBean) o, position);
        }

        @Override
        public void bind(CommentItemBean data, int position) {
            // The base bind runs first, and the title set below is applied after it.
            super.bind(data, position);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The title starts with the commenter's nickname. With nickName X and a replied-to
            // nickname Y, it becomes X, then the reply text resource, then Y.
            builder.append(data.commentUser.nickName);
            // With no replied-to user, or one with an empty nickname, the title is just the
            // commenter's nickname.
            if (null != data.beRepliedUser && !TextUtils.isEmpty(data.beRepliedUser.nickName)) {
                builder.append(getResources().getString(R.string.text_comment_reply));
                builder.append(data.beRepliedUser.nickName);
            }
            titleView.setText(builder);
            // Click handlers are attached last, after the row's content is filled.
            bindClickListener(data);
        }
    }
}
