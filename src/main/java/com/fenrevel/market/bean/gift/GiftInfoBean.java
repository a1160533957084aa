/*
 * Describes a gift pack with its counts, validity window and score cost, and derives the remaining
 * count and a non-zero total.
 */
package com.fenrevel.market.bean.gift;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.BaseBean;

public class GiftInfoBean extends BaseBean {

    public static final int TYPE_COMMON = 1;
    public static final int TYPE_EXCLUSIVE = 2;
    public static final int TYPE_BT = 3;

    public @JSONField(name = "createTime") long createTime = 0;
    public @JSONField(name = "description") String description = "";
    public long endTime = 0;
    public long startTime = 0;

    public int gameId = 0;// 游戏id
    public int giftCount = 0;// 总数量
    public int id = 0;// id
    public String instructions = "";// 使用说明
    public String name = "";
    public int receiveCount = 0;// 已领取人数
    public int status = 0;
    public int type = 0;// 礼包类型
    public long updateTime = 0;
    public int score = 0;// 礼包积分

    /**
     * Uses the raw giftCount, not getGiftCount: 100 total with 1 received gives 99, and 0 with 0
     * gives 0. The result is negative when receiveCount exceeds giftCount.
     */
    public int getRemainder() {
        return giftCount - receiveCount;
    }

    /**
     * A stored 0 is reported as 1, so callers that divide by this never divide by zero.
     */
    public int getGiftCount() {
        if (giftCount == 0) {
            return 1;
        }

        return giftCount;
    }
}
