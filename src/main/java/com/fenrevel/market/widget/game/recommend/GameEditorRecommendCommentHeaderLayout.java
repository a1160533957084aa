/*
 * Header row of a comment, showing the author's avatar and nickname plus an optional report link.
 * Child views are looked up once in onFinishInflate, so bind only works after inflation; bind then
 * loads the avatar through ImageLoader, sets the name and toggles the report link.
 */
package com.fenrevel.market.widget.game.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.aspect.ViewClickAspect;
import com.fenrevel.market.bean.game.comment.CommentItemBean;

import com.fenrevel.market.util.ImageLoader;

public class GameEditorRecommendCommentHeaderLayout extends LinearLayout {

    public GameEditorRecommendCommentHeaderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    ImageView commentTopIcon;
    TextView commentNameView;
    TextView reportView;
    CommentItemBean mCommentItemBean;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.commentTopIcon = (ImageView) findViewById(R.id.fragment_game_editor_detail_item_comment_content_top_icon);
        this.commentNameView = (TextView) findViewById(R.id.fragment_game_editor_detail_item_comment_content_top_name);
        this.reportView = (TextView) findViewById(R.id.fragment_game_editor_detail_item_comment_content_top_report);
        // Each tap is first checked by ViewClickAspect, using the listener's string form as key;
        // any exception thrown by onReport is printed and swallowed, so it never escapes the click
        // handler.
        this.reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 由 ViewClickAspect 判断本次点击是否响应
                if (ViewClickAspect.checkClickAllowed(this.toString())) {
                    try {
                        onReport();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    void onReport() {
    }

    /**
     * Keeps the bean in mCommentItemBean; itemBean and its commentUser must be non-null, or
     * building the avatar request throws a NullPointerException.
     */
    public void bind(CommentItemBean itemBean, boolean showReportFlag) {
        this.mCommentItemBean = itemBean;
        new ImageLoader.RequestBuilder()
                .setContext(getContext())
                .setModel(itemBean.commentUser.headIcon)
                .setImageView(this.commentTopIcon)
                .start3();
        this.commentNameView.setText(itemBean.commentUser.nickName);
        // GONE rather than INVISIBLE, so a hidden report link takes no room in the row.
        this.reportView.setVisibility(showReportFlag ? View.VISIBLE : View.GONE);
    }
}
