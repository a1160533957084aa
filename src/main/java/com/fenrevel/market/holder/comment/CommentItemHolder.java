/*
 * Binds one game comment into a list row. The row shows the comment body, its relative creation
 * time, device model, version label and reply count, plus as many picture thumbnails as the
 * picture container has child image views. bindData is the untyped entry point: it casts the data
 * and forwards it to bind. The showAvatar flag is set beforehand through the chainable
 * setShowAvatar. It decides whether the praise widget is bound onto the user-name view or that
 * view and the divider are hidden. A tapped thumbnail opens the picture view over the comment's
 * whole picture list, starting at that picture.
 */
package com.fenrevel.market.holder.comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.settings.PictureViewItemBean;
import com.fenrevel.market.n.c.praise.GameCommentPraiseHelper;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.widget.recycler.BaseViewHolder;
import com.fenrevel.market.widget.text.ReplyContentTextView;

import java.util.List;

/**
 * Description : 游戏评论holder
 */
public class CommentItemHolder extends BaseViewHolder {

    protected ReplyContentTextView replyContentView;

    protected TextView timeView;
    protected TextView versionView;
    protected TextView modelView;

    protected TextView replyCountView;

    protected ViewGroup pictureLayout;

    protected TextView userNameView;
    protected View dividerView;

    /**
     * Defaults to true, so rows bind the praise widget unless setShowAvatar(false) is called
     * before bind.
     */
    protected boolean showAvatar = true;

    public CommentItemHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    public CommentItemHolder setShowAvatar(boolean show) {
        showAvatar = show;
        return this;
    }

    public void bind(CommentItemBean data, int index) {
        super.bindData(data, index);
        replyContentView.bindComment(data.comment);

        timeView.setText(DateFormatter.getInstance()
                .formatRelativeTime(data.comment.createTime));
        modelView.setText(
                getResources().getString(R.string.text_game_comment_model, data.comment.getModelName()));
        versionView.setText(
                getResources().getString(R.string.text_game_comment_version, data.comment.versionName));
        replyCountView.setText(String.valueOf(data.comment.replyCount));
        // When false, the divider and user-name view are hidden instead of being bound.
        if (showAvatar) {
            GameCommentPraiseHelper.getInstance()
                    .bindPraise(userNameView, data.comment);
        } else {
            dividerView.setVisibility(View.GONE);
            userNameView.setVisibility(View.GONE);
        }
        bindPictures(data);
    }

    @Override
    public void bindData(Object data, int index) {
        bind((CommentItemBean) data, index);
    }

    protected void bindPictures(CommentItemBean data) {
        final List<PictureViewItemBean> pictureList = data.comment.getPictureViewItemBeanList();
        // Pictures beyond the number of child slots are not shown: 5 pictures and 3 image views
        // give max 3. An empty picture list or a container with no children gives 0, and the whole
        // container is hidden.
        int max = Math.min(pictureList.size(), pictureLayout.getChildCount());
        if (max == 0) {
            pictureLayout.setVisibility(View.GONE);
        } else {
            pictureLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < max; i++) {
                final PictureViewItemBean pictureItem = pictureList.get(i);
                // The index within pictureList is stored on the bean so the click listener can
                // tell the viewer where to start.
                pictureItem.position = i;
                ImageView picture = (ImageView) pictureLayout.getChildAt(i);
                picture.setVisibility(View.VISIBLE);
                new ImageLoader.RequestBuilder()
                        .setContext(getContext())
                        .setModel(pictureItem.icon)
                        .setImageView(picture)
                        .setPlaceholderColor()
                        .start3();
                // Each listener captures its own pictureItem and the full list, so tapping slot 1
                // opens the viewer at position 1 with every picture available. The Activity is
                // unwrapped from the holder's context before navigating.
                picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameNavigator.openPictureView(
                                ViewUtils.unwrapActivity(getContext()),
                                pictureList,
                                pictureItem.position,
                                false);
                    }
                });
            }
            // Leftover slots are set INVISIBLE rather than GONE, so they keep their space in the
            // layout. They are also made unclickable, so a listener set by an earlier binding of
            // this recycled row does not respond.
            for (int i = max; i < pictureLayout.getChildCount(); i++) {
                ImageView picture = (ImageView) pictureLayout.getChildAt(i);
                picture.setVisibility(View.INVISIBLE);
                picture.setClickable(false);
            }
        }
    }
}
