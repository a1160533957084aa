/*
 * Holds the openid and access_token of a QQ login on top of BaseBean.
 */
package com.fenrevel.market.bean.user;

import com.fenrevel.market.bean.BaseBean;

public class QQLoginBean extends BaseBean {
    public String openid;
    public String access_token;
}
