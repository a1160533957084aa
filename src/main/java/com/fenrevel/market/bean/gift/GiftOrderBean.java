/*
 * Record of one score order, with goods type and id, pay and order status, and a bill code.
 */
package com.fenrevel.market.bean.gift;

public class GiftOrderBean {

    public long createTime;
    public int id;
    public int payStatus;
    public int score;
    public int status;
    public int goodsType;
    public int goodsId;
    public String billCode;
}
