/*
 * Extends GiftOrderBean with the buyer's ID, name, phone number, delivery address and goods
 * description for one store order.
 */
package com.fenrevel.market.bean.store;

import com.fenrevel.market.bean.gift.GiftOrderBean;

public class GoodsOrderBean extends GiftOrderBean {
    public int userId;//用户ID
    public String userName;//用户名
    public String phone;//手机号码
    public String address;//收货地址
    public String goodsDesc;//商品描述

}
