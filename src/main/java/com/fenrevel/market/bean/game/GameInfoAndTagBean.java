/*
 * List-row bean pairing a GameInfo with its tags, category and publisher, plus int flags read by
 * isSpeed and hasWDJ. It moves through fastjson and Android Parcel; the parcel constructor and
 * writeToParcel carry only game, tags, category, publisher and mSingle, in that order.
 */
package com.fenrevel.market.bean.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.category.GameCategoryBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;

import java.util.ArrayList;
import java.util.List;

import util.PositionedLayout;

public class GameInfoAndTagBean extends BaseBean implements Parcelable {

    /**
     * Row kinds passed to the inherited setViewType; new instances start as content rows.
     */
    public static final int VIEW_TYPE_CONTENT = 0;
    public static final int VIEW_TYPE_TITLE = 1;

    public static final int TYPE_NEED_WAN_DOU_JIA = 1;
    public static final int TYPE_NO_NEED_WAN_DOU_JIA = 0;

    public static final int TYPE_SPEED_ENABLE = 1;  // 0 false

    public GameInfo game = new GameInfo();
    public List<GameTagInfo> tags = new ArrayList<>();
    public GameCategoryBean category = new GameCategoryBean();
    public GamePublisherBean publisher = new GamePublisherBean();
    public int gift = 0;
    public int wanDouJia = 0;
    /**
     * Fields marked serialize = false are left out of fastjson output.
     */
    @JSONField(serialize = false)
    public boolean mSingle = true;
    @JSONField(serialize = false)
    public String time;
    @JSONField(serialize = false)
    public PositionedLayout mNameLayout;
    @JSONField(serialize = false)
    public PositionedLayout mScoreLayout;
    /**
     * Only 1 (TYPE_SPEED_ENABLE) makes isSpeed true.
     */
    public int speed;

    public GameInfoAndTagBean() {
        setViewType(VIEW_TYPE_CONTENT);
    }

    /**
     * Reads in the same order writeToParcel writes; the nested beans use their own class loaders,
     * and the tag list uses GameTagInfo.CREATOR to match writeTypedList.
     */
    protected GameInfoAndTagBean(Parcel in) {
        game = in.readParcelable(GameInfo.class.getClassLoader());
        tags = in.createTypedArrayList(GameTagInfo.CREATOR);
        category = in.readParcelable(GameCategoryBean.class.getClassLoader());
        publisher = in.readParcelable(GamePublisherBean.class.getClassLoader());
        // mSingle comes back from one byte, with non-zero meaning true.
        mSingle = in.readByte() != 0;
    }

    public static final Creator<GameInfoAndTagBean> CREATOR = new Creator<GameInfoAndTagBean>() {
        @Override
        public GameInfoAndTagBean createFromParcel(Parcel in) {
            return new GameInfoAndTagBean(in);
        }

        @Override
        public GameInfoAndTagBean[] newArray(int size) {
            return new GameInfoAndTagBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSpeed(){
        return TYPE_SPEED_ENABLE == speed;
    }

    /**
     * True only when wanDouJia equals 1.
     */
    public boolean hasWDJ(){
        return TYPE_NEED_WAN_DOU_JIA == wanDouJia;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(game, flags);
        dest.writeTypedList(tags);
        dest.writeParcelable(category, flags);
        dest.writeParcelable(publisher, flags);
        dest.writeByte((byte) (mSingle ? 1 : 0));
    }
}
