/*
 * Joins a video entry's user, video, game, plate item and category data, and builds derived
 * objects from them on request. getAppVideo copies game, version and user fields onto the stored
 * video on every call, while getVideoCategoryInfoBean builds its category object once and reuses
 * it. Both read gameInfo.game and its versionInfo without null checks, so those, plus userInfo and
 * appVideoCatagory for their callers, must be set first.
 */
package com.fenrevel.market.bean.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.user.UserInfoBean;
import com.fenrevel.market.bean.user.UserVideoItemBean;
import com.fenrevel.market.bean.video.VideoCategoryInfoBean;

import util.PositionedLayout;

public class HomeVideoItemBean {
    public UserInfoBean userInfo;
    public UserVideoItemBean appVideo;
    public GameInfoAndTagBean gameInfo;
    public HomeVideoItemInfoBean customPlateItem;
    public HomeVideoItemCategoryBean appVideoCatagory;

    @JSONField(serialize = false)
    public PositionedLayout mDescLayout;
    @JSONField(serialize = false)
    public PositionedLayout mTitleLayout;

    public VideoCategoryInfoBean mVideoCategoryInfoBean;

    /**
     * Writes into the appVideo field's own object, so the returned object is that field and repeat
     * calls just overwrite the same values.
     */
    public UserVideoItemBean getAppVideo() {
        appVideo.gameId = gameInfo.game.id;
        appVideo.gameIcon = gameInfo.game.versionInfo.icon;
        appVideo.gameName = gameInfo.game.name;
        appVideo.packageName = gameInfo.game.packageName;
        appVideo.versionId = gameInfo.game.versionInfo.id;
        appVideo.versionCode = gameInfo.game.versionInfo.versionCode;
        appVideo.versionName = gameInfo.game.versionInfo.versionName;
        appVideo.versionType = gameInfo.game.versionInfo.versionType;
        appVideo.fileSize = gameInfo.game.versionInfo.fileSize;

        appVideo.userPicture = userInfo.headIcon;
        appVideo.userName = userInfo.nickName;
        return appVideo;
    }

    /**
     * Built on the first call only; later changes to gameInfo or appVideoCatagory do not reach the
     * cached object returned afterwards.
     */
    public VideoCategoryInfoBean getVideoCategoryInfoBean() {
        if (mVideoCategoryInfoBean == null) {
            mVideoCategoryInfoBean = new VideoCategoryInfoBean();
            mVideoCategoryInfoBean.gameName = gameInfo.game.name;
            mVideoCategoryInfoBean.gameId = gameInfo.game.id;
            mVideoCategoryInfoBean.gameIcon = gameInfo.game.versionInfo.icon;
            mVideoCategoryInfoBean.id = appVideoCatagory.id;
        }
        return mVideoCategoryInfoBean;
    }
}
