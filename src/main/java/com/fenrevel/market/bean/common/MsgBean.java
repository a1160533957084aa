/*
 * Models a message record. Its raw pushMsg JSON is parsed into a PushBean on first request, and
 * its createTime is formatted into date and weekday strings the same way; each result is cached in
 * a private field. The view type starts as VIEW_TYPE_TITLE, but getViewType reports
 * VIEW_TYPE_CONTENT_MSG whenever the parsed push title is empty. getViewType therefore depends on
 * getPushMsg and on JsonParser producing a bean.
 */
package com.fenrevel.market.bean.common;

import android.text.TextUtils;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.util.format.DateFormatter;

/**
 * @Description: 消息实体类
 */

public class MsgBean extends BaseBean {
    public final static int VIEW_TYPE_TITLE = 0x00;
    public final static int VIEW_TYPE_CONTENT_REPLY = 0x01;
    public final static int VIEW_TYPE_CONTENT_MSG = 0x02;

    /**
     * Content categories for contentType; they are separate from the view-type values above even
     * though the numbers overlap.
     */
    public final static int TYPE_MSG_GAME_REPLY = 1;
    public final static int TYPE_GAME_UPDATE = 2;
    public final static int TYPE_MSG_ARCHIVE_REPLY = 3;
    public final static int TYPE_URL_LINK = 4;
    public final static int TYPE_GAME_RESERVE = 5;

    public int contentType = 0;
    public long createTime = 0L;
    public int id = 0;
    public String msgContent = "";
    public String msgTitle = "";
    public int objectId = 0;
    public String objectTitle = "";

    public String pushMsg = "";
    public int pushStatus = 0;
    public long pushTime = 0L;
    public int userId = 0;

    private PushBean mPushBean = null;

    private String dayOfWeek = "";
    private String timeOfYear = "";

    public MsgBean() {
        super(VIEW_TYPE_TITLE);
    }

    /**
     * Parses pushMsg once and reuses the result. If the parse yields null, the next call parses
     * again. Once a bean is cached, later changes to pushMsg are not picked up.
     */
    public PushBean getPushMsg() {
        if (mPushBean == null) {
            mPushBean = (PushBean) JsonParser.getInstance().parse(pushMsg, PushBean.class);
        }

        return mPushBean;
    }

    /**
     * Caches the formatted date. An empty result is not kept, so formatting runs again on the next
     * call.
     */
    public String getTimeOfYear() {
        if (TextUtils.isEmpty(timeOfYear)) {
            timeOfYear = DateFormatter.getInstance().formatDate(createTime);
        }

        return timeOfYear;
    }

    public String getDayOfWeek() {
        if (TextUtils.isEmpty(dayOfWeek)) {
            dayOfWeek = DateFormatter.getInstance().getDayOfWeek(createTime);
        }

        return dayOfWeek;
    }

    /**
     * A message whose push title list is empty produces an empty sequence, so it reports 2 (a
     * plain message row) whatever type was set. Otherwise it returns the stored type, which is 0
     * (VIEW_TYPE_TITLE) from the constructor.
     */
    @Override
    public int getViewType() {
        if (TextUtils.isEmpty(getPushMsg().getTitleSequence())) {
            return VIEW_TYPE_CONTENT_MSG;
        }
        return super.getViewType();
    }

}
