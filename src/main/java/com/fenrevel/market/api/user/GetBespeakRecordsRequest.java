/*
 * Fetches booking records from game/bespeak/getBespeakRecords as a List of UserGameReserveInfo,
 * with no parameters.
 */
package com.fenrevel.market.api.user;

import com.fenrevel.market.bean.user.UserGameReserveInfo;
import com.fenrevel.market.network.BaseRequest;

import java.util.List;

public class GetBespeakRecordsRequest extends BaseRequest<List<UserGameReserveInfo>> {
    @Override
    protected String getPath() {
        return "game/bespeak/getBespeakRecords";
    }
}
