/*
 * Renames a save record. setRecordId picks the record, and setName and setRemark supply the new
 * values; all three are stored in the inherited requestBean, and the response is a String.
 */
package com.fenrevel.market.archive2;

import com.fenrevel.market.network.ObjectRequest;

public class ArchiveModifyRecordNameRequest extends ObjectRequest<String> {
    public void setRecordId(String recordId) {
        requestBean.recordId = recordId;
    }

    public void setName(String name) {
        requestBean.name = name;
    }

    public void setRemark(String remark) {
        requestBean.remark = remark;
    }

    @Override
    protected String getPath() {
        return "save/game/modifyRecordName";
    }
}
