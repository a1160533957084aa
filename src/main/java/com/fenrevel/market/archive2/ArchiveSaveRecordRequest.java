/*
 * Sends a save record's details to the saveGameRecord path and reads an ArchiveBean back. Each of
 * the eight setters writes one requestBean field: record id, game id, version code and name, URL,
 * display name, remark and file size.
 */
package com.fenrevel.market.archive2;

import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.network.ObjectRequest;

public class ArchiveSaveRecordRequest extends ObjectRequest<ArchiveBean> {
    public void setRecordId(String recordId) {
        requestBean.recordId = recordId;
    }

    public void setVersionCode(String versionCode) {
        requestBean.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        requestBean.versionName = versionName;
    }

    public void setUrl(String url) {
        requestBean.url = url;
    }

    public void setName(String name) {
        requestBean.name = name;
    }

    public void setRemark(String remark) {
        requestBean.remark = remark;
    }

    /**
     * The size is taken as a String, so a numeric size must be converted by the caller first, e.g.
     * String.valueOf(1024) gives "1024".
     */
    public void setFileSize(String fileSize) {
        requestBean.fileSize = fileSize;
    }

    public void setGameId(String gameId) {
        requestBean.gameId = gameId;
    }

    @Override
    protected String getPath() {
        return "save/game/saveGameRecord";
    }
}
