/*
 * Builds a list of ten randomly generated score-change records for display.
 */
package com.fenrevel.market.bean.gift;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ConsumptionDetailItemBean {


    public int beforeScore ;
    public int afterScore ;
    public String typeName ;
    public int score ;
    public long createTime ;

    /**
     * Each entry gets a random type name from the seven listed and a score of 250 - nextInt(500),
     * between -249 and 250 (a draw of 100 gives 150). Its createTime is now minus a random int,
     * which may be negative and so lie after now. beforeScore and afterScore stay 0.
     */
    public static List<ConsumptionDetailItemBean> buildConsumptionDetailItemBeanList() {
        String [] typeNames = new String[]{
                "支付宝账户",
                "登录",
                "绑定手机号",
                "分享",
                "每日一评",
                "游戏加速",
                "商城",
        };
        Random random = new Random();
        List<ConsumptionDetailItemBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ConsumptionDetailItemBean bean = new ConsumptionDetailItemBean();
            bean.typeName = typeNames[random.nextInt(typeNames.length)];
            bean.score = 250-random.nextInt(500);
            bean.createTime = System.currentTimeMillis()- random.nextInt();
            list.add(bean);
        }
        return list;
    }
}
