/*
 * Classified plug-card section: the server item list and heading, plus a cached list of each
 * item's gameInfo. The setter can supply that list directly; otherwise the getter builds it on
 * first request.
 */
package com.fenrevel.market.bean.game.home;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.home.HomeTitleBean;

import java.util.ArrayList;
import java.util.List;

public class GameHomeClassifiedPlugCardDto {
    public List<GameHomeClassifiedPlugCardItem> appCustomPlateItemDtoList;
    public HomeTitleBean customPlate;

    private List<GameInfoAndTagBean> mGameInfoAndTagBeanList;

    public void setGameInfoAndTagBeanList(List<GameInfoAndTagBean> gameHomeAppTypeList) {
        mGameInfoAndTagBeanList = gameHomeAppTypeList;
    }

    /**
     * The list is built only while the cache is null, and appCustomPlateItemDtoList must then be
     * non-null; later edits to that item list are not reflected.
     */
    public List<GameInfoAndTagBean> getGameInfoAndTagBeanList() {
        if (mGameInfoAndTagBeanList == null) {
            mGameInfoAndTagBeanList = new ArrayList<>();

            for (GameHomeClassifiedPlugCardItem item : appCustomPlateItemDtoList) {
                mGameInfoAndTagBeanList.add(item.gameInfo);
            }
        }

        return mGameInfoAndTagBeanList;
    }
}
