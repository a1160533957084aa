/*
 * Holds store request paths as string constants: goods, orders and addressee under mall/, then
 * score balances and records under score/.
 */
package com.fenrevel.market.api.endpoint;

/**
 * @Description: 商城API
 */
public class MallApi {

    public static final String GOODS_LIST = "mall/getGoodsList";
    public static final String GOODS_DETAIL = "mall/getGoodsDetail";
    public static final String EXCHANGE_MSG = "mall/getExchangeMsg";
    public static final String PLACE_ORDER = "mall/placeOrder";
    public static final String UPDATE_ADDRESSEE = "mall/updateAddressee";
    /**
     * PAY_ORDER and CANCEL_ORDER share their names with GiftApi fields but point to mall/ paths,
     * so the class prefix decides which is meant.
     */
    public static final String PAY_ORDER = "mall/payOrder";
    public static final String ADDRESSEE = "mall/getAddressee";
    public static final String HISTORY_ORDERS = "mall/getHistoryOrder";
    public static final String CANCEL_ORDER = "mall/cancelOrder";
    public static final String SCORE_CHANGE_RECORD = "score/getScoreChangeRecord";
    public static final String SCORE = "score/getScore";
    public static final String DAY_SCORE_RECORD = "score/getDayScoreRecord";
    public static final String ACTIVITY_TOTAL_SCORE = "score/getCurrentActivityTotalScore";
}
