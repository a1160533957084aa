/*
 * Models one row of the daily points task list. The task code picks the icon and the description
 * text, while value and earnedValue hold the points on offer and the points already gained.
 * buildTaskItemBeanList maps a ScoreDayRecordBean onto six rows in a fixed order: login, bind
 * phone, comment, share, speed, sign. Only the share row carries share title, content and URL, and
 * only the bind phone row carries the bound flag.
 */
package com.fenrevel.market.bean.store;

import com.gamebox.shiba.R;

import java.util.ArrayList;
import java.util.List;

public class TaskItemBean {
    public String name;
    public String code;
    public boolean isBindPhone;
    public int earnedValue;
    public int value;

    public String shareAppTitle;
    public String shareAppUrl;
    public String shareAppContent;

    public static final String TYPE_LOGIN = "type_login";//每天登录游戏盒
    public static final String TYPE_BIND_PHONE = "type_bind_phone";//绑定手机
    public static final String TYPE_COMMENT = "type_comment";//每日首评
    public static final String TYPE_SHARE = "type_share";//每日分享
    public static final String TYPE_SPEED = "type_speed";//每日加速
    public static final String TYPE_SIGN = "type_sign";//每日打卡

    /**
     * Maps code to an R.drawable constant; TYPE_LOGIN and any unknown code share the login icon.
     * code must be set first, because switching on a null String throws NullPointerException.
     */
    public int getResourceId() {
        switch (code) {
            case TYPE_BIND_PHONE:
                return R.drawable.icon_task_bind_phone;
            case TYPE_COMMENT:
                return R.drawable.icon_task_comment;
            case TYPE_SHARE:
                return R.drawable.icon_task_share;
            case TYPE_SPEED:
                return R.drawable.icon_task_speed;
            case TYPE_SIGN:
                return R.drawable.icon_task_sign;
            case TYPE_LOGIN:
            default:
                return R.drawable.icon_task_login;
        }
    }

    /**
     * Formats value into the task's text. For example, TYPE_COMMENT with value 10 gives the
     * first-comment line ending in 10 points. TYPE_SIGN yields an empty string, and unknown codes
     * fall back to the login text; a null code throws as in getResourceId.
     */
    public String getDesc() {
        switch (code) {
            case TYPE_BIND_PHONE:
                return String.format("绑定手机号固定获得%s积分", value);
            case TYPE_COMMENT:
                return String.format("每日首条游戏评价获得%s积分", value);
            case TYPE_SHARE:
                return String.format("每新增一台设备激活获得%s积分", value);
            case TYPE_SIGN:
                return "";
            case TYPE_SPEED:
                return String.format("使用加速功能启动游戏获得%s积分", value);
            case TYPE_LOGIN:
            default:
                return String.format("每日登录获得%s积分", value);
        }
    }

    public static List<TaskItemBean> buildTaskItemBeanList(ScoreDayRecordBean dayRecord) {
        List<TaskItemBean> list = new ArrayList<>();
        //签到
        TaskItemBean itemBean = new TaskItemBean();
        itemBean.name = "每日登录18游戏盒";
        itemBean.code = TYPE_LOGIN;
        // The login row takes its points from the sign fields of the day record.
        itemBean.value = dayRecord.signScore;
        itemBean.earnedValue = dayRecord.sign;
        list.add(itemBean);
        //绑定手机号
        itemBean = new TaskItemBean();
        itemBean.name = "绑定手机号";
        itemBean.code = TYPE_BIND_PHONE;
        itemBean.isBindPhone = dayRecord.bindPhone;
        itemBean.value = dayRecord.bindPhoneScore;
        // Earned points follow the bound flag: with bindPhoneScore 50, a bound phone gives 50 and
        // an unbound one gives 0.
        itemBean.earnedValue = dayRecord.bindPhone ? dayRecord.bindPhoneScore : 0;
        list.add(itemBean);
        //每日一评
        itemBean = new TaskItemBean();
        itemBean.name = "每日一评";
        itemBean.code = TYPE_COMMENT;
        itemBean.value = dayRecord.commentScore;
        itemBean.earnedValue = dayRecord.comment;
        list.add(itemBean);
        //分享游戏盒
        itemBean = new TaskItemBean();
        itemBean.name = "分享游戏盒";
        itemBean.code = TYPE_SHARE;
        itemBean.value = dayRecord.shareAppScore;
        itemBean.earnedValue = dayRecord.shareApp;
        itemBean.shareAppTitle = dayRecord.shareAppTitle;
        itemBean.shareAppContent = dayRecord.shareAppContent;
        itemBean.shareAppUrl = dayRecord.shareAppUrl;
        list.add(itemBean);
        //游戏加速
        itemBean = new TaskItemBean();
        itemBean.name = "游戏加速";
        itemBean.code = TYPE_SPEED;
        itemBean.value = dayRecord.boosterScore;
        itemBean.earnedValue = dayRecord.booster;
        list.add(itemBean);
        //早起打卡
        itemBean = new TaskItemBean();
        itemBean.name = "早起打卡";
        itemBean.code = TYPE_SIGN;
        // The sign row offers totalActivityScore and always reports 0 earned, whatever the record
        // holds.
        itemBean.value = dayRecord.totalActivityScore;
        itemBean.earnedValue =0 ;
        list.add(itemBean);
        return list;
    }
}
