package com.fenrevel.market.archive.callback;

import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.bean.game.GameDetailBean;

/**
 * 存档选择监听器接口
 * 用于处理存档的选择操作
 */
public interface ArchiveSelectListener {
    /**
     * 存档选择回调
     * @param gameDetailBean 游戏详情Bean
     * @param archiveBean 存档Bean
     */
    void onArchiveSelected(GameDetailBean gameDetailBean, ArchiveBean archiveBean);

    /**
     * 列表项选择回调
     * @param archiveListItem 存档列表项
     */
    void onItemSelected(ArchiveListItem archiveListItem);
}
