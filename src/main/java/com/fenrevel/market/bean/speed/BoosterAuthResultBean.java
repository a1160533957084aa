/*
 * Holds an auth result that may carry one game-to-booster-group pairing, a list of them, or both,
 * and the two checks report which of these is present.
 */
package com.fenrevel.market.bean.speed;

import java.util.List;

public class BoosterAuthResultBean {
    public BoosterGroupItemData gamePackageMappingDto;
    public List<BoosterGroupItemData> gamePackageMappingDtoList;

    public boolean hasSingle() {
        return (gamePackageMappingDto != null);
    }

    public boolean hasList() {
        return (gamePackageMappingDtoList != null) && (!gamePackageMappingDtoList.isEmpty());
    }
}
