/*
 * Holds gift request paths as string constants, all under gift/, covering listing, receiving,
 * received-gift and record lookups, and a create, pay and cancel order trio.
 */
package com.fenrevel.market.api.endpoint;

/**
 * @Description: 礼包
 */
public class GiftApi {
    public static final String LIST = "gift/list";
    public static final String RECEIVE = "gift/receive";
    public static final String MY_RECEIVED = "gift/getMyReceiveGift";
    public static final String TAO = "gift/tao";
    public static final String ALL_GIFTS = "gift/getAllGifts";
    public static final String CREATE_ORDER = "gift/createOrder";
    public static final String PAY_ORDER = "gift/payOrder";
    public static final String CANCEL_ORDER = "gift/cancelOrder";
    public static final String RECEIVE_RECORD_MSG = "gift/getReceiveRecordMsg";
}
