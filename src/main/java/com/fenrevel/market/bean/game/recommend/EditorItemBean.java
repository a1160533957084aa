/*
 * Pairs a topic block with a game as one entry of an editor recommendation, nesting both as
 * Parcelables so the pair can move between Android components.
 */
package com.fenrevel.market.bean.game.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameInfo;

public class EditorItemBean extends BaseBean implements Parcelable {
    public AppTopicItemBean appTopicItem;
    public GameInfo game;

    public EditorItemBean() {

    }

    /**
     * Reads appTopicItem, then game, matching writeToParcel. Each read uses its own type's class
     * loader, and a null written on one side comes back as null.
     */
    protected void readFromParcel(Parcel in) {
        appTopicItem = in.readParcelable(AppTopicItemBean.class.getClassLoader());
        game = in.readParcelable(GameInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<EditorItemBean> CREATOR =
            new Parcelable.Creator<EditorItemBean>() {
                @Override
                public EditorItemBean createFromParcel(Parcel source) {
                    EditorItemBean topicItemBean = new EditorItemBean();
                    topicItemBean.readFromParcel(source);
                    return topicItemBean;
                }

                @Override
                public EditorItemBean[] newArray(int size) {
                    return new EditorItemBean[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class along with its fields, which is what lets
        // readParcelable rebuild the right type.
        dest.writeParcelable(appTopicItem, flags);
        dest.writeParcelable(game, flags);
    }
}
