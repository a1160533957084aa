/*
 * Builds a report request for a game, typed as a list of DetailReportTypeBean, where each setter
 * writes one field of requestBean. It does not override getPath, so its path is whatever the
 * inherited ObjectRequest returns.
 */
package com.fenrevel.market.network.api.game.detail;

import com.fenrevel.market.bean.game.DetailReportTypeBean;
import com.fenrevel.market.network.ObjectRequest;

import java.util.List;

public class GameReport extends ObjectRequest<List<DetailReportTypeBean>> {

    public void setGameId(String gameId) {
        this.requestBean.gameId = gameId;
    }

    public void setComplaintId(String complaintId) {
        this.requestBean.complaintId = complaintId;
    }

    public void setContent(String content) {
        this.requestBean.content = content;
    }

    /**
     * concatType and concatNumber are copied as given, and no format check happens here.
     */
    public void setConcatType(String concatType) {
        this.requestBean.concatType = concatType;
    }

    public void setConcatNumber(String concatNumber) {
        this.requestBean.concatNumber = concatNumber;
    }

    /**
     * recordId and typeId are fields separate from complaintId, and each setter writes only its
     * own.
     */
    public void setRecordId(String recordId) {
        this.requestBean.recordId = recordId;
    }

    public void setTypeId(String typeId) {
        this.requestBean.typeId = typeId;
    }
}
