/*
 * Groups four response results: user info, a ScoreDayRecordBean, an Integer total and a list of
 * game reserve entries.
 */
package com.fenrevel.market.bean.data;

import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.store.ScoreDayRecordBean;
import com.fenrevel.market.bean.user.UserGameReserveInfo;
import com.fenrevel.market.bean.user.UserInfoBean;

import java.util.List;

public class ManagerData extends BaseDataBean {
    public EntityResponseBean<UserInfoBean> mUserInfoBeanBean;
    public EntityResponseBean<ScoreDayRecordBean> mScoreDayRecordBean;
    /**
     * Created eagerly, unlike its siblings, so it is non-null before any assignment.
     */
    public EntityResponseBean<Integer> mActivityTotalScoreBean = new EntityResponseBean<>();
    public EntityResponseBean<List<UserGameReserveInfo>> mUserGameReserveInfoBean;
}
