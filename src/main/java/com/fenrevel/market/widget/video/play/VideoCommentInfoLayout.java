/*
 * Shows one comment entry: bind fills the text fields, loads the user avatar and hands the praise
 * view to PraiseManager, and a null bean hides the entry instead. hasBean remembers whether data
 * is bound, so updateVisibility can only show an entry that has content. The child views are
 * looked up in onFinishInflate, so bind and updateVisibility must not run before inflation
 * finishes.
 */
package com.fenrevel.market.widget.video.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.galmemex.widget.custom.CustomConstraintLayout;
import com.fenrevel.market.bean.user.UserVideoItemBean;

import common.ImageLoader;
import common.PraiseManager;
import common.TimeFormatter;

public class VideoCommentInfoLayout extends CustomConstraintLayout {

    private TextView contentText;
    private TextView userName;
    private TextView replayTime;
    private ImageView userIcon;
    private TextView praiseView;

    /**
     * Set by bind. Only true after a non-null bean, and updateVisibility reads it so that an entry
     * with no data stays hidden.
     */
    private boolean hasBean = false;

    public VideoCommentInfoLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        contentText = (TextView) findViewById(R.id.fragment_video_comment_layout_content);

        userName = (TextView) findViewById(R.id.fragment_video_comment_layout_user_name);

        replayTime = (TextView) findViewById(R.id.fragment_video_comment_layout_replay_time);

        userIcon = (ImageView) findViewById(R.id.fragment_video_comment_layout_user_icon);

        praiseView = (TextView) findViewById(R.id.fragment_video_comment_layout_praise);

        // The praise view is made selected once, at inflation. bind does not reset this state; it
        // only passes the same view to PraiseManager.
        praiseView.setSelected(true);
    }

    public void bind(UserVideoItemBean replyListBean) {
        // A null bean uses INVISIBLE rather than GONE, so the entry keeps its space in the layout.
        // Its praise view also stops taking clicks.
        if (null == replyListBean) {
            setVisibility(INVISIBLE);

            praiseView.setClickable(false);

            hasBean = false;

            return;
        }

        setVisibility(VISIBLE);

        praiseView.setClickable(true);

        hasBean = true;

        contentText.setText(replyListBean.title);

        userName.setText(replyListBean.userName);

        replayTime.setText(TimeFormatter.getInstance().formatTime(replyListBean.createTime));

        new ImageLoader.Builder()
                .setContext(getContext())
                .setUrl(replyListBean.userPicture)
                .setImageView(userIcon)
                .asUserIcon()
                .load();

        // Copies the click count into praiseCount on the caller's own bean before bindPraise
        // receives it. For example, clicks 12 leads to praiseCount 12.
        replyListBean.praiseCount = replyListBean.clicks;

        PraiseManager.getInstance().bindPraise(praiseView, replyListBean, true, false);
    }

    /**
     * 修改显示模式
     *
     * @param bVisibility 显示/隐藏
     */
    public void updateVisibility(boolean bVisibility) {
        // Both conditions are needed. With no bean bound, a request to show still hides the entry
        // and keeps praise clicks off.
        if (hasBean && bVisibility) {
            setVisibility(VISIBLE);

            praiseView.setClickable(true);
        } else {
            setVisibility(INVISIBLE);

            praiseView.setClickable(false);
        }
    }
}
