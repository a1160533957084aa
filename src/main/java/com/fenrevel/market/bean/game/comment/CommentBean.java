/*
 * Models one game comment, including an optional official reply and image URLs, and lets Android
 * pass it between components as a Parcelable. getViewType sorts a comment into one of four row
 * layouts by whether it has images and whether it counts as official. getPictureViewItemBeanList
 * wraps the image URLs into picture items once and caches them. Fields marked deserialize and
 * serialize false are in-memory state kept out of JSON.
 */
package com.fenrevel.market.bean.game.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.PraiseBean;
import com.fenrevel.market.bean.settings.PictureViewItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏评论。
 */

public class CommentBean extends PraiseBean implements Parcelable {
    /**
     * These are the row layouts returned by getViewType. Having images picks IMAGE over NORMAL,
     * and being official moves either one to its OFFICIAL counterpart.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_OFFICIAL = 2;
    public static final int TYPE_OFFICIAL_IMG = 3;

    /**
     * 置顶状态。
     * <p>
     * 1 - 普通 999 - 置顶
     */
    public static final long TOP_STATUS_COMMON = 1;
    public static final long TOP_STATUS_STICK = 999;

    /* 评论的评论类型 */

    /**
     * 1 - 普通用户评论
     */
    public static final long COMMENT_TYPE_COMMON = 1;

    /**
     * 2 - 官方评论
     */
    public static final long COMMENT_TYPE_OFFICIAL = 2;

    /**
     * 游戏评论文本。
     */
    public String content = "";
    /**
     * 创建时间。
     */
    public long createTime = 0;
    /**
     * 评论游戏Id。
     */
    public int gameId = 0;

    /**
     * 回复数目。
     */
    public int replyCount = 0;

    /**
     * 用户Id。
     */
    public int userId = 0;

    /**
     * 型号。
     */
    public String modelName = "";

    /**
     * 版本名称。
     */
    public String versionName = "";

    /**
     * 评论图片列表。
     */
    public List<String> imgs = new ArrayList<>();

    /**
     * 置顶状态。
     * <p>
     * 1 - 普通 999 - 置顶
     */
    public int topStatus = 0;

    /**
     * 评论的评论类型。
     * <p>
     * 1 - 普通用户评论 2 - 官方评论
     */
    public int commentType = 0;

    /**
     * 官方评复内容。
     */
    public String officialContent = "";

    /**
     * 官方评复时间。
     */
    public long officialTime = 0;

    /**
     * 官方评复图片列表。
     */
    public List<String> officialImgs = new ArrayList<>();

    /**
     * 图片列表。
     */
    @JSONField(deserialize = false, serialize = false)
    private List<PictureViewItemBean> pictureViewItemBeanList = null;

    @JSONField(deserialize = false, serialize = false)
    public CharSequence mShowSequence = null;

    /**
     * Selection flag; unlike the other in-memory fields it is written to the parcel, as one byte.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean mSelect = false;

    /**
     * Device and version lines with their icons, cached by the view that builds them.
     */
    @JSONField(deserialize = false, serialize = false)
    public CharSequence mModelName = null;

    @JSONField(deserialize = false, serialize = false)
    public CharSequence mVersionName = null;

    public CommentBean() {

    }

    /**
     * Reads in the same order writeToParcel writes. id and praiseCount are inherited, not declared
     * in this class.
     */
    protected CommentBean(Parcel in) {
        super();

        content = in.readString();
        createTime = in.readLong();
        gameId = in.readInt();
        id = in.readInt();
        praiseCount = in.readInt();
        replyCount = in.readInt();
        userId = in.readInt();
        modelName = in.readString();
        versionName = in.readString();
        // A list written as null comes back null here. A null imgs then makes the loop in
        // getPictureViewItemBeanList throw, which is caught, so that method returns an empty list.
        imgs = in.createStringArrayList();
        // The cached picture list travels with the parcel. If it was never built it arrives null
        // and is rebuilt from imgs on first use.
        pictureViewItemBeanList = in.createTypedArrayList(PictureViewItemBean.CREATOR);
        mSelect = in.readByte() != 0;
    }

    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel in) {
            return new CommentBean(in);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeLong(createTime);
        dest.writeInt(gameId);
        dest.writeInt(id);
        dest.writeInt(praiseCount);
        dest.writeInt(replyCount);
        dest.writeInt(userId);
        dest.writeString(modelName);
        dest.writeString(versionName);
        dest.writeStringList(imgs);
        dest.writeTypedList(pictureViewItemBeanList);
        dest.writeByte((byte) (mSelect ? 1 : 0));
    }

    /**
     * Replaces a null or empty model name with "未知" and stores it in the field, so the bean itself
     * changes and later reads and serialization see that text.
     */
    public String getModelName() {
        if (TextUtils.isEmpty(modelName)) {
            modelName = "未知";
        }

        return modelName;
    }

    /**
     * Checks images first, then officialness, where official means commentType 2 or a non-empty
     * officialContent. For example, imgs ["a.jpg"] with commentType 1 and officialContent "" gives
     * TYPE_IMAGE (1), and setting officialContent to "thanks" gives TYPE_OFFICIAL_IMG (3). No
     * images with commentType 2 gives TYPE_OFFICIAL (2).
     */
    @Override
    public int getViewType() {
        if (imgs == null || imgs.isEmpty()) {
            if (COMMENT_TYPE_OFFICIAL == commentType || !TextUtils.isEmpty(officialContent)) {
                return TYPE_OFFICIAL;
            }

            return TYPE_NORMAL;
        }

        if (COMMENT_TYPE_OFFICIAL == commentType || !TextUtils.isEmpty(officialContent)) {
            return TYPE_OFFICIAL_IMG;
        }

        return TYPE_IMAGE;
    }

    /**
     * Looks only at commentType, so a comment that getViewType treats as official because of a
     * non-empty officialContent can still return false here.
     */
    public boolean isOfficial() {
        return (COMMENT_TYPE_OFFICIAL == commentType);
    }

    /**
     * Built once from imgs, each URL becoming one item's icon, and later changes to imgs are not
     * reflected. If the loop throws, whatever was added before the failure is what stays cached.
     */
    public List<PictureViewItemBean> getPictureViewItemBeanList() {
        if (null != pictureViewItemBeanList) {
            return pictureViewItemBeanList;
        }

        pictureViewItemBeanList = new ArrayList<>();

        try {
            for (String img : imgs) {
                PictureViewItemBean itemBean = new PictureViewItemBean();
                itemBean.icon = img;

                pictureViewItemBeanList.add(itemBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pictureViewItemBeanList;
    }
}
