/*
 * Shows a placeholder card for a user with no comment yet: a corner drawable, an avatar and a
 * card-wide click that reports onCommentClick. The avatar view is looked up in onFinishInflate, so
 * loadAvatar only works after inflation. Callers set the avatar and the click listener separately.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.custom.CustomCardConstraintLayout;

import common.CommentActionListener;
import util.DrawableManager;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.DensityHelper;

/**
 * Description:游戏详情页 评论 中 用户无评论Layout
 */
public class GameDetailCommentUserCommentNoneLayout extends CustomCardConstraintLayout {

    /**
     * Placed like the user-comment card: intrinsic size, 3dp left of and 2dp above the padded
     * content start, and fixed at construction.
     */
    private Drawable background = DrawableManager.getInstance().getCornerDrawable();

    private ImageView avatarView;

    public GameDetailCommentUserCommentNoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int left = getPaddingLeft() - DensityHelper.getInstance().dpToPx(3);
        int top = getPaddingTop() - DensityHelper.getInstance().dpToPx(2);
        background.setBounds(left, top, left + background.getIntrinsicWidth(), top + background.getIntrinsicHeight());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = findViewById(R.id.fragment_game_detail_comment_header_user_comment_no_icon);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null)
            background.draw(canvas);
    }

    public void loadAvatar(String avatarUrl) {
        // A null or empty URL shows the bundled default avatar and issues no load.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarView.setImageResource(R.drawable.icon_user_avatar);
        } else {
            // Any other value is loaded into avatarView through an ImageLoader request started
            // with start3.
            new ImageLoader.RequestBuilder()
                    .setContext(getContext())
                    .setModel(avatarUrl).setImageView(avatarView)
                    .start3();
        }
    }

    public void bindClickListener(final CommentActionListener listener) {
        setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is captured and called with no null check, so callers must
                        // pass a non-null one before the card can be tapped.
                        listener.onCommentClick();
                    }
                }
        );
    }
}
