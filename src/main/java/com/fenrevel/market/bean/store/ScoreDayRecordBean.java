/*
 * Holds one day's points data: for each task an earned value and the points it offers, plus share
 * text. TaskItemBean.buildTaskItemBeanList turns it into task rows.
 */
package com.fenrevel.market.bean.store;

import com.fenrevel.market.user.account.UserManager;

public class ScoreDayRecordBean {
    /**
     * UserManager is read each time an instance is constructed, so this holds the binding state at
     * that moment unless the field is assigned later.
     */
    public boolean bindPhone = UserManager.getInstance().isPhoneBound();
    public int bindPhoneScore;
    public int booster;
    public int boosterScore;
    public int comment;
    public int commentScore;
    public int score;
    public int shareApp;
    public int shareAppScore;
    public String shareAppTitle;
    public String shareAppContent;
    public String shareAppUrl;
    public int totalActivityScore;
    public int sign;
    public int signScore;
}
