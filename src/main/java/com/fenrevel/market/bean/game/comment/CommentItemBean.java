package com.fenrevel.market.bean.game.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.bean.user.UserInfoBean;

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

    public CommentItemBean() {

    }

    /**
     * game is not parcelled and stays the fresh empty GameInfo from its initializer. The read
     * order must match writeToParcel.
     */
    protected CommentItemBean(Parcel in) {
        super();

        // A null written by writeParcelable reads back as null and replaces the default instance.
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
