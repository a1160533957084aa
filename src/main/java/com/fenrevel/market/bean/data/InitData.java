/*
 * Carries the single BaseConfigBean configuration response, and the field is null until assigned.
 */
package com.fenrevel.market.bean.data;

import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.settings.BaseConfigBean;

public class InitData extends BaseDataBean {
    public EntityResponseBean<BaseConfigBean> mConfigResponseBean;
}
