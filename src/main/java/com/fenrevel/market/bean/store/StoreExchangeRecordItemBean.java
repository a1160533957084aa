/*
 * Describes one store exchange record with goods, bill code, delivery and status fields, and
 * builds a list of such records from random values.
 */
package com.fenrevel.market.bean.store;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StoreExchangeRecordItemBean {
    public int id;//'id',
    public String goodsDesc;//'商品描述',
    public int goodsType;//'商品类型',
    public String billCode;//'小票码',
    public String userName;//'用户名',
    public String phone;//'手机号码',
    public String address;//'物流地址',
    public String expressCompany;//'快递公司',
    public String expressNo;//'物流单号',
    public long createTime;//'创建时间',
    public int status;//'状态'

    /**
     * Returns ten new records on each call. Only goodsDesc, billCode, expressNo and createTime are
     * filled; the other fields keep Java defaults (0 or null).
     */
    public static List<StoreExchangeRecordItemBean> buildStoreExchangeRecordItemBean() {
        String[] descArray = {"商品名称", "长度不固定", "也可能有这么长的商品名称", "谁知道呢s"};
        Random random = new Random();
        List<StoreExchangeRecordItemBean> resultList = new ArrayList<>();
        for (int index = 0; index < 10; index++) {
            StoreExchangeRecordItemBean itemBean = new StoreExchangeRecordItemBean();
            itemBean.goodsDesc = descArray[random.nextInt(descArray.length)];
            // Random.nextInt() spans negative ints too, so the subtraction can land after the
            // current time. With nextInt() = -1000 the result is 1000 ms ahead of now.
            itemBean.billCode = String.valueOf(System.currentTimeMillis() - random.nextInt());
            itemBean.expressNo = String.valueOf(System.currentTimeMillis() - random.nextInt());
            itemBean.createTime = System.currentTimeMillis() - random.nextInt();
            resultList.add(itemBean);
        }
        return resultList;
    }


}
