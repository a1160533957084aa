/*
 * Bundles one comment with its author, the user it answers, the related game and a star value, and
 * lets Android pass it as a Parcelable. Text layouts and a reply line are stored on the bean after
 * their first build and are not written to JSON.
 */
package com.fenrevel.market.bean.game.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.bean.user.UserInfoBean;
import com.fenrevel.market.bean.span.CommentTitleSpan;
import com.fenrevel.market.helper2.EmojiManager;

import util.PositionedLayout;

/**
 * 评论项。
 */

public class CommentItemBean extends BaseBean implements Parcelable {
    /**
     * 评论。
     */
    public CommentBean comment = new CommentBean();

    /**
     * 评论用户信息。
     */
    public UserInfoBean commentUser = new UserInfoBean();

    /**
     * 被回复的信息。
     */
    public UserInfoBean beRepliedUser = new UserInfoBean();

    /**
     * 关联的游戏信息。
     */
    public GameInfo game = new GameInfo();

    public float star = 0;

    /**
     * View-side caches, built on the first draw and reused; not written to JSON or parcelled.
     */
    @JSONField(serialize = false)
    public CommentTitleSpan mCommentTitleSpan;
    @JSONField(serialize = false)
    public PositionedLayout mTitleLayout;
    @JSONField(serialize = false)
    public PositionedLayout mScoreLayout;
    @JSONField(serialize = false)
    public PositionedLayout mDescLayout;
    @JSONField(serialize = false)
    public PositionedLayout mUserNameLayout;
    @JSONField(serialize = false)
    private CharSequence mReplySequence;

    /**
     * One reply line, "A：content", or "A回复B：content" when it answers another user. Built once
     * and cached.
     */
    @JSONField(serialize = false)
    public CharSequence getReplySequence() {
        // The serialize=false on this getter keeps fastjson from writing the sequence out as a
        // property. For example, nicknames "Ann" and "Bo" with content "hi" build "Ann回复Bo：hi",
        // with emoji codes in the content turned into spans. Changes to the users or content after
        // the first call are not picked up.
        if (mReplySequence == null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(commentUser.nickName);
            // A null beRepliedUser or an empty nickname gives the plain "A：content" form.
            if (beRepliedUser != null && !TextUtils.isEmpty(beRepliedUser.nickName)) {
                builder.append("回复");
                builder.append(beRepliedUser.nickName);
            }
            builder.append("：");
            builder.append(EmojiManager.getInstance().toEmojiSpannable(comment.content));
            mReplySequence = builder;
        }
        return mReplySequence;
    }

    public CommentItemBean() {

    }

    /**
     * Reads in write order: comment, author, replied-to user, then star. game is not in the
     * parcel, so it keeps the empty GameInfo from its field initializer.
     */
    protected CommentItemBean(Parcel in) {
        super();

        // readParcelable needs a class loader that can find the concrete type. A null written by
        // writeParcelable comes back as null and replaces the default instance.
        comment = in.readParcelable(CommentBean.class.getClassLoader());
        commentUser = in.readParcelable(UserInfoBean.class.getClassLoader());
        beRepliedUser = in.readParcelable(UserInfoBean.class.getClassLoader());
        star = in.readFloat();
    }

    public static final Creator<CommentItemBean> CREATOR = new Creator<CommentItemBean>() {
        @Override
        public CommentItemBean createFromParcel(Parcel in) {
            return new CommentItemBean(in);
        }

        @Override
        public CommentItemBean[] newArray(int size) {
            return new CommentItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(comment, flags);
        dest.writeParcelable(commentUser, flags);
        dest.writeParcelable(beRepliedUser, flags);
        dest.writeFloat(star);
    }
}
