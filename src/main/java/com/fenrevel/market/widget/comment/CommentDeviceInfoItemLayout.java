/*
 * Info row under a reply that shows the phone model, app version, reply count and, if required,
 * praise. The model and version labels are built once as spannables (an icon, a 2.0 spacing, then
 * the text) and stored back on the bean's mModelName and mVersionName. Later binds of the same
 * bean reuse them. A tap on the reply view is forwarded to both the listener from the last
 * bindWithListener and the one given to setReplyClickListener.
 */
package com.fenrevel.market.widget.comment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.comment.CommentItemBean;

import com.fenrevel.market.n.c.praise.GameCommentPraiseHelper;
import util.SpacingHelper;
import util.SpanImageHelper;
import com.fenrevel.market.util.format.DateFormatter;

/**
 * 回复Item底部信息栏
 */

public class CommentDeviceInfoItemLayout extends LinearLayout {

    protected TextView versionView;
    protected TextView phoneTypeView;
    protected TextView replyView;
    protected TextView praiseView;

    public CommentDeviceInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaced on every bind, and cleared to null by bind(). It is read when the reply view is
     * tapped.
     */
    protected ReplyListener replyListener;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        phoneTypeView = findViewById(R.id.layout_comment_info_phone_type);
        versionView = findViewById(R.id.layout_comment_info_version);
        replyView = findViewById(R.id.layout_comment_info_reply);
        praiseView = findViewById(R.id.layout_comment_info_praise);

    }

    public void bind(CommentItemBean bean, boolean forceShowPraise, boolean fromPlayVideo) {
        bindWithListener(bean, forceShowPraise, fromPlayVideo, null);
    }

    public void bindWithListener(final CommentItemBean bean, boolean forceShowPraise
            , boolean fromPlayVideo, ReplyListener replyListener) {

        this.replyListener = replyListener;

        // Built only on the first bind of this bean. For example, an empty mModelName becomes
        // [phone icon][spacing]model name and is stored, so the next bind goes to the else branch.
        if (TextUtils.isEmpty(bean.comment.mModelName)) {

            SpannableStringBuilder spannable = new SpannableStringBuilder();
            SpanImageHelper.append(spannable, getResources().getDrawable(R.drawable.icon_comment_phone));
            SpacingHelper.appendSpace(spannable, 2.0F);
            spannable.append(bean.comment.getModelName());
            bean.comment.mModelName = spannable;
            phoneTypeView.setText(spannable);
        } else {
            phoneTypeView.setText(bean.comment.mModelName);
        }

        // Visibility is set in both directions because a reused view may have been hidden by an
        // earlier bind.
        if (fromPlayVideo) {
            versionView.setVisibility(GONE);
        } else {
            versionView.setVisibility(VISIBLE);
        }

        // The version span is built and stored even when the version view is hidden.
        if (TextUtils.isEmpty(bean.comment.mVersionName)) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            SpanImageHelper.append(spannable, getResources().getDrawable(R.drawable.icon_comment_version));
            SpacingHelper.appendSpace(spannable, 2.0F);
            spannable.append(bean.comment.versionName);
            bean.comment.mVersionName = spannable;
            versionView.setText(spannable);
        } else {
            versionView.setText(bean.comment.mVersionName);
        }


        // A count of 0 shows the placeholder string, and any other count shows its number. For
        // example, 12 shows "12".
        replyView.setText(bean.comment.replyCount == 0 ? getResources().getString(R.string.text_comment_reply) : String.valueOf(bean.comment.replyCount));
        // When praise is not forced, it is hidden and the helper is not bound.
        if (forceShowPraise) {
            GameCommentPraiseHelper.getInstance().bindPraise(praiseView, bean.comment, true);
        } else {
            praiseView.setVisibility(GONE);
        }

    }

    /**
     * Uses the phone-type view to show the comment's relative creation time and hides the version.
     * It does not change replyListener.
     */
    public void bindSimple(CommentItemBean bean) {
        phoneTypeView.setText(DateFormatter.getInstance().formatRelativeTime(Long.valueOf(bean.comment.createTime)));
        versionView.setVisibility(GONE);
        replyView.setText(bean.comment.replyCount == 0 ? getResources().getString(R.string.text_comment_reply) : String.valueOf(bean.comment.replyCount));
        GameCommentPraiseHelper.getInstance().bindPraise(praiseView, bean.comment, true);
    }

    /**
     * On a tap, also calls onReplyClick on the listener from the last bindWithListener, if there was one.
     */
    public void setReplyClickListener(final OnClickListener replyClickListener) {
        this.replyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener != null) {
                    replyListener.onReplyClick();
                }
                // A null replyClickListener still installs the wrapper, so taps still reach
                // replyListener.
                if (replyClickListener != null) {
                    replyClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Hosts pass this to bindWithListener, and a reply tap calls onReplyClick.
     */
    public interface ReplyListener {
        void onReplyClick();

        void onPraiseClick();
    }
}
