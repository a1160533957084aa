/*
 * Fetches pages of ArchiveListData from the getMySaveGame path; it adds no request fields, only
 * the path.
 */
package com.fenrevel.market.archive2;

import com.fenrevel.market.bean.archive.ArchiveListData;
import com.fenrevel.market.network.PageRequest;

public class ArchiveMySaveGameRequest extends PageRequest<ArchiveListData> {

    @Override
    protected String getPath() {
        return "save/game/getMySaveGame";
    }
}
