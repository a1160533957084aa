/*
 * Large-picture card section: a GameHomeBigItemBean list plus its HomeTitleBean heading, mirroring
 * GameHomeBigListDataBean.
 */
package com.fenrevel.market.bean.game.home;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.home.HomeTitleBean;

import java.util.List;

public class GameHomeBigDataBean extends BaseBean {

    public List<GameHomeBigItemBean> appCustomPlateItemDtoList;

    public HomeTitleBean customPlate;

}
