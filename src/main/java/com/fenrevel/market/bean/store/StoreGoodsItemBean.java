/*
 * Describes one item in the exchange store, with picture, name, points cost and stock, and builds
 * a list of ten such items from random values.
 */
package com.fenrevel.market.bean.store;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StoreGoodsItemBean {
    public int id;//'id',
    public String pic;//'图片',
    public String name;//'名称',
    public String goodsDesc;//'商品描述',
    public int score;//'积分',
    public int storeCount;//'库存',
    public long createTime;//'创建时间',
    public String instructions;//'使用说明',
    public int status;//'状态'

    public static List<StoreGoodsItemBean> buildGiftItemBean() {
        Random random = new Random();
        List<StoreGoodsItemBean> resultBean = new ArrayList<>();
        for (int index = 0; index < 10; index++) {
            StoreGoodsItemBean bean = new StoreGoodsItemBean();
            bean.pic = "http://i2.resource.example/media/packages/2018/12/07/1756-47-702/620.jpg-cover.large";
            // nextInt(500) yields 0 to 499, so both score and storeCount fall in that range.
            bean.score = random.nextInt(500);
            // The unbounded nextInt() may be negative, and two items may share an id.
            bean.id = random.nextInt();
            bean.name = "兑换物品的标题，不能太长";
            bean.storeCount= random.nextInt(500);
            resultBean.add(bean);
        }
        return resultBean;
    }
}
