/*
 * One row of a game detail list: the constructor passes its int kind (0 to 10 below) to BaseBean.
 * The payload fields are public and none is set by the constructor, so the caller fills whichever
 * ones that kind needs.
 */
package com.fenrevel.market.bean.game.detail;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;

import java.util.List;

public class GameDetailItemBean extends BaseBean {

    /**
     * Row kinds run 0 through 10 with no gaps, so a new kind needs a value not already taken here.
     */
    public static final int TYPE_TOPIC = 0;

    public static final int TYPE_NOTICE = 1;

    public static final int TYPE_BT = 2;

    public static final int TYPE_PICTURE = 3;

    public static final int TYPE_UPDATE = 4;

    public static final int TYPE_INFO = 5;

    public static final int TYPE_DETAIL = 6;

    public static final int TYPE_COMMENT = 7;

    public static final int TYPE_INTERRELATED = 8;// 相关游戏

    public static final int TYPE_PUBLISHER = 9;//  发行人

    public static final int TYPE_BOTTOM = 10;

    /**
     * Only the kind is recorded here; noticeBean, topArticle, gameDetailBean and both lists stay
     * null until assigned.
     */
    public GameDetailItemBean(int type) {
        super(type);
    }

    public GameDetailNoticeBean noticeBean;

    public GameDetailTopic topArticle;

    public GameDetailBean gameDetailBean;

    public List<GameInfoAndTagBean> mSmallTypeList;

    public List<GameInfoAndTagBean> mPublisherList;// 发行商
}
