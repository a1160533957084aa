/*
 * Builds the fixed option lists for the welfare screen: channel tabs keyed by an int code and
 * score filters keyed by a string typeScore. Neither builder sets id.
 */
package com.fenrevel.market.bean.gift;

import java.util.ArrayList;
import java.util.List;

public class WelfareTypeBean {

    public String name ;
    public int code ;
    public int id ;
    public String typeScore ;



    /**
     * Returns four entries in display order, and the code is not the list index: the entry at
     * index 2 has code 3 and the last has code 1.
     */
    public static List<WelfareTypeBean> buildWelfareTypeChannelList() {
        List<WelfareTypeBean> titleList = new ArrayList<>();
        WelfareTypeBean bean1 = new WelfareTypeBean();
        bean1.name = "推荐";
        bean1.code = 0;
        titleList.add(bean1);


        WelfareTypeBean bean2 = new WelfareTypeBean();
        bean2.name = "独家";
        bean2.code = 2;
        titleList.add(bean2);

        WelfareTypeBean bean3 = new WelfareTypeBean();
        bean3.name = "BT";
        bean3.code = 3;
        titleList.add(bean3);

        WelfareTypeBean bean23 = new WelfareTypeBean();
        bean23.name = "正版";
        bean23.code = 1;
        titleList.add(bean23);
        return titleList;
    }

    /**
     * Returns three entries: the first leaves typeScore null, and the others carry "0" and "1" as
     * strings. code stays 0 in all three.
     */
    public static List<WelfareTypeBean> buildWelfareTypeScore(){
        List<WelfareTypeBean> list = new ArrayList<>();

        WelfareTypeBean all = new WelfareTypeBean();
        all.name = "全部";
        list.add(all);

        WelfareTypeBean free = new WelfareTypeBean();
        free.name = "免费";
        free.typeScore = "0";
        list.add(free);

        WelfareTypeBean score = new WelfareTypeBean();
        score.name = "积分";
        score.typeScore = "1";
        list.add(score);

        return list;
    }

}
