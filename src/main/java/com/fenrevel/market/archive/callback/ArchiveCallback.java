package com.fenrevel.market.archive.callback;

import com.fenrevel.market.bean.archive.ArchiveBean;

/**
 * 存档回调接口
 * 用于获取存档数据的回调
 */
public interface ArchiveCallback {
    /**
     * 存档获取回调
     * @param archiveBean 存档Bean
     */
    void onArchive(ArchiveBean archiveBean);
}
