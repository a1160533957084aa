/*
 * Represents one row of the archive list. A row combines a game's info, one archive, an archive
 * count and a showMore flag, and its view type is carried through a Parcel. The VIEW_TYPE
 * constants at the end list the values a row can take: hidden or shown headers, content, a bottom
 * "more" row, an empty-archive row and fixed title rows. writeToParcel and the Parcel constructor
 * keep the order gameInfo, archiveBean, archiveCount, view type.
 */
package com.fenrevel.market.bean.archive;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;

/**
 * @Description: 我的存档Item实体
 */

public class ArchiveListItem extends BaseBean implements Parcelable {

    /**
     * Both start as empty beans, so a freshly built item holds no null references. After
     * unparceling they are null if null was written.
     */
    public GameInfoAndTagBean gameInfo = new GameInfoAndTagBean();
    public ArchiveBean archiveBean = new ArchiveBean();

    public int archiveCount = 0;

    /**
     * UI-only flag that fastjson leaves out of serialization; starts false.
     */
    @JSONField(serialize = false)
    public boolean showMore = false;

    public ArchiveListItem() {
    }

    /**
     * Reads in the order writeToParcel writes. The nested beans are rebuilt through their own
     * CREATORs with their class loaders. The view type is restored through setViewType because the
     * field is private to BaseBean.
     */
    protected ArchiveListItem(Parcel in) {
        gameInfo = in.readParcelable(GameInfoAndTagBean.class.getClassLoader());
        archiveBean = in.readParcelable(ArchiveBean.class.getClassLoader());
        archiveCount = in.readInt();
        setViewType(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(gameInfo, flags);
        dest.writeParcelable(archiveBean, flags);
        dest.writeInt(archiveCount);
        dest.writeInt(getViewType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArchiveListItem> CREATOR = new Creator<ArchiveListItem>() {
        @Override
        public ArchiveListItem createFromParcel(Parcel in) {
            return new ArchiveListItem(in);
        }

        @Override
        public ArchiveListItem[] newArray(int size) {
            return new ArchiveListItem[size];
        }
    };


    /**
     * VIEW_TYPE_HEADER_HIDE    游戏Item 曝光状态boolean:true
     * VIEW_TYPE_HEADER_SHOW    游戏Item 曝光状态boolean:false
     * VIEW_TYPE_CONTENT        存档Item
     * VIEW_TYPE_BOTTOM         更多存档    View.ON_CLICK
     * VIEW_TYPE_ARCHIVE_NONE   无存档       VIEW_TYPE_CONTENT
     * VIEW_TYPE_TITLE      游戏Item Title
     * VIEW_TYPE_TITLE_MINE_NONE    游戏没有Item的时候显示Header(永久Title)
     * VIEW_TYPE_TITLE_MINE_UNLOGIN     未登录时显示的Header(永久Title)
     */
    public static final int VIEW_TYPE_HEADER_HIDE = 0x00;
    /**
     * The values run 0 through 7 with no gaps or repeats, so a new row type needs the next unused
     * value.
     */
    public static final int VIEW_TYPE_HEADER_SHOW = 0x01;
    public static final int VIEW_TYPE_CONTENT = 0x02;
    public static final int VIEW_TYPE_BOTTOM = 0x03;
    public static final int VIEW_TYPE_ARCHIVE_NONE = 0x04;
    public static final int VIEW_TYPE_TITLE = 0x05;
    public static final int VIEW_TYPE_TITLE_MINE_NONE = 0x06;
    public static final int VIEW_TYPE_TITLE_MINE_UNLOGIN = 0x07;
}
