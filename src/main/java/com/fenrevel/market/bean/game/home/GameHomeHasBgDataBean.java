/*
 * Background-picture card section: an item list, a heading, and a list of each item's gameInfo
 * that the getter builds lazily and then caches.
 */
package com.fenrevel.market.bean.game.home;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.home.HomeTitleBean;

import java.util.ArrayList;
import java.util.List;

public class GameHomeHasBgDataBean extends BaseBean {

    public List<GameHomeHasBgItemBean> appCustomPlateItemDtoList;

    public HomeTitleBean customPlate;

    private List<GameInfoAndTagBean> mGameInfoAndTagBeanList;

    /**
     * Built once, on the first call; appCustomPlateItemDtoList must be non-null then, and with no
     * setter the cached list is never replaced.
     */
    public List<GameInfoAndTagBean> getGameInfoAndTagBeanList() {
        if (mGameInfoAndTagBeanList == null) {
            mGameInfoAndTagBeanList = new ArrayList<>();

            for (GameHomeHasBgItemBean item : appCustomPlateItemDtoList) {
                mGameInfoAndTagBeanList.add(item.gameInfo);
            }
        }

        return mGameInfoAndTagBeanList;
    }
}
