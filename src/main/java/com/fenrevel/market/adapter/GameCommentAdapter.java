/*
 * Shows comments in rows built from one layout, using holders that extend CommentItemHolder. The
 * holder's constructor fills the inherited view fields by id. bind lets the base class bind first,
 * then adds the commenter's avatar and name, a star rating and score, a pinned marker, an official
 * reply block, and a row click that opens the comment. alignHeights is a separate call that hides
 * the rating and score and sizes the name and time lines to the avatar's minimum height.
 */
package com.fenrevel.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.holder.comment.CommentItemHolder;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.text.link.LinkTouchHandler;
import com.fenrevel.market.text.StyledTextSpan;
import com.fenrevel.market.util.ImageLoader.RequestBuilder;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.widget.custom.CustomRatingBar;
import com.fenrevel.market.widget.game.GameCommentItemOfficialView;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.BaseViewHolder;

import ken.android.view.FindView;

public class GameCommentAdapter extends BaseRecyclerAdapter<CommentItemBean> {

    @Override
    public BaseViewHolder<CommentItemBean> createItemHolder(View itemView, int viewType) {
        return new CommentViewHolder(itemView, this);
    }

    /**
     * Each item reports its comment's view type, yet every type uses the same layout and the same
     * holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).comment.getViewType();
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return R.layout.layout_comment_item;
    }

    /**
     * The six annotated fields are declared by this class; the fields assigned in the constructor
     * are inherited from CommentItemHolder.
     */
    public static class CommentViewHolder extends CommentItemHolder {
        @FindView(R.id.layout_comment_item_user_icon)
        protected ImageView userIconView;

        @FindView(R.id.layout_comment_item_user_name)
        protected TextView userNameView;

        @FindView(R.id.layout_comment_item_rating)
        protected CustomRatingBar ratingBar;

        @FindView(R.id.layout_comment_item_score)
        protected TextView scoreView;

        @FindView(R.id.layout_comment_official)
        protected GameCommentItemOfficialView officialView;

        @FindView(R.id.layout_comment_item_top)
        protected View topView;

        public CommentViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);

            // These assignments fill fields declared in CommentItemHolder after the base
            // constructor has run. The divider is found through the holder's own findViewById
            // rather than the item view's.
            replyContentView = itemView.findViewById(R.id.layout_comment_item_content);
            timeView = itemView.findViewById(R.id.layout_comment_item_time);
            pictureLayout = itemView.findViewById(R.id.fragment_reply_picture);
            modelView = itemView.findViewById(R.id.layout_comment_phone_type);
            versionView = itemView.findViewById(R.id.layout_comment_version);
            replyCountView = itemView.findViewById(R.id.layout_comment_reply);
            // This class declares its own userNameView, which hides the inherited one. The super
            // prefix targets the inherited field, so that field gets the praise view, while the
            // nickname set in bind goes to this class's field.
            super.userNameView = itemView.findViewById(R.id.layout_comment_praise);
            dividerView = findViewById(R.id.layout_comment_margin);
        }

        /**
         * INVISIBLE hides the rating and score but keeps the space they take up. The name and time
         * views then get a fixed height equal to the avatar's minimum height; for example, a 40 px
         * minimum gives 40 px tall lines. Nothing here reverts this, so the holder stays changed
         * after the call.
         */
        public void alignHeights() {
            ratingBar.setVisibility(View.INVISIBLE);
            scoreView.setVisibility(View.INVISIBLE);

            ViewGroup.LayoutParams params = userNameView.getLayoutParams();
            params.height = ViewCompat.getMinimumHeight(userIconView);
            userNameView.setLayoutParams(params);

            ViewGroup.LayoutParams params2 = timeView.getLayoutParams();
            params2.height = ViewCompat.getMinimumHeight(userIconView);
            timeView.setLayoutParams(params2);
        }

        @Override
        public void bind(final CommentItemBean item, int position) {
            // The base class binds first, so the lines below can overwrite anything it sets on
            // shared views.
            super.bind(item, position);
            new RequestBuilder()
                    .setContext(getContext())
                    .setModel(item.commentUser.headIcon)
                    .setImageView(userIconView)
                    .setCircleCrop()
                    .setPlaceholder(R.drawable.icon_user_avatar)
                    .start3();
            userNameView.setText(item.commentUser.nickName);
            // The star value is halved for the rating bar while the score text shows it whole: a
            // star of 7 gives 3.5 on the bar and 7 in the formatted score string.
            ratingBar.setRating(item.star / 2f);
            scoreView.setText(getResources().getString(R.string.text_game_comment_score, String.valueOf(item.star)));
            // Only a topStatus of exactly 999 shows the pinned view. Any other value hides it,
            // which also clears the marker on a recycled row.
            topView.setVisibility(item.comment.topStatus == 999L ? View.VISIBLE : View.GONE);
            // A new listener replaces the previous one on every bind. The anonymous class captures
            // the final item, so a tap opens the comment this row was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameNavigator.openComment(getContext(), item, false, true);
                }
            });

            // TextUtils.isEmpty treats both null and an empty string as empty, so the official
            // block shows only when there is content. The else branch hides it, so a recycled row
            // that showed a reply does not keep it.
            if (!TextUtils.isEmpty(item.comment.officialContent)) {
                officialView.setVisibility(View.VISIBLE);
                officialView.setImageUrls(item.comment.officialImgs);
                officialView.setOfficialText(DateFormatter.getInstance().formatRelativeTime
                        (item.comment.officialTime));
                // The reply text is the string resource followed by the official content as a
                // suffix, drawn in the text color. The link movement method is set afterwards so
                // that links in that text respond to touches.
                officialView.setText(new StyledTextSpan.Builder()
                        .setTextRes(R.string.text_game_detail_comment_official_reply)
                        .setSuffix(item.comment.officialContent)
                        .setColor(getResources().getColor(R.color.color_text))
                        .build());
                officialView.setMovementMethod(LinkTouchHandler.getInstance());
            } else {
                officialView.setVisibility(View.GONE);
            }
        }
    }
}
