package com.fenrevel.market.archive2;

import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.network.ObjectRequest;

/**
 * Uploads one save record. Every value is sent as a String, including the file size and version
 * code, and each setter writes only its own field.
 */
public class ArchiveSaveRecordRequest extends ObjectRequest<ArchiveBean> {
    public void setRecordId(String recordId) {
        gsonBean.recordId = recordId;
    }

    public void setVersionCode(String versionCode) {
        gsonBean.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        gsonBean.versionName = versionName;
    }

    public void setUrl(String url) {
        gsonBean.url = url;
    }

    public void setName(String name) {
        gsonBean.name = name;
    }

    public void setRemark(String remark) {
        gsonBean.remark = remark;
    }

    public void setFileSize(String fileSize) {
        gsonBean.fileSize = fileSize;
    }

    public void setGameId(String gameId) {
        gsonBean.gameId = gameId;
    }

    @Override
    protected String getPath() {
        return "save/game/saveGameRecord";
    }
}
