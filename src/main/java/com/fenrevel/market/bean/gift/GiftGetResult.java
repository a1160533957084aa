/*
 * Result of claiming a gift, with empty strings and zeros as defaults.
 */
package com.fenrevel.market.bean.gift;

import com.fenrevel.market.bean.BaseBean;

public class GiftGetResult extends BaseBean {

    public String code = "";
    public String id = "";
    public int giftId = 0;
    public int score = 0;
    public int status = 0;
}
