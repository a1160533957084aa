/*
 * Deletes the save record whose id setRecordId stores, reading the response as a plain String.
 */
package com.fenrevel.market.archive2;

import com.fenrevel.market.network.ObjectRequest;

public class ArchiveDeleteRecordRequest extends ObjectRequest<String> {
    public void setRecordId(String recordId) {
        requestBean.recordId = recordId;
    }

    @Override
    protected String getPath() {
        return "save/game/deleteRecord";
    }
}
