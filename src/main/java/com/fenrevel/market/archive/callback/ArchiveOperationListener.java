package com.fenrevel.market.archive.callback;

import com.fenrevel.market.archive.ArchiveTask;

/**
 * 存档操作监听器接口
 * 用于处理存档的上传、下载和移动操作
 */
public interface ArchiveOperationListener {
    /**
     * 上传回调
     * @param localPath 本地路径
     * @param cloudPath 云路径
     * @param archiveTask 存档任务
     */
    void onUpload(String localPath, String cloudPath, ArchiveTask archiveTask);

    /**
     * 下载回调
     * @param cloudPath 云路径
     * @param localPath 本地路径
     * @param archiveTask 存档任务
     */
    void onDownload(String cloudPath, String localPath, ArchiveTask archiveTask);

    /**
     * 移动回调
     * @param from 源路径
     * @param to 目标路径
     */
    void onMove(String from, String to);
}
