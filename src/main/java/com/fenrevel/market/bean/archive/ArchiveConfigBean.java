/*
 * Pairs a game id with a config string, which start as zero and empty.
 */
package com.fenrevel.market.bean.archive;

import com.fenrevel.market.bean.BaseBean;

/**
 * @Description: 存档config关联
 */

public class ArchiveConfigBean extends BaseBean {
    public String config = "";

    public int gameId = 0;

    public ArchiveConfigBean() {
    }
}
