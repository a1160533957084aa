/*
 * APK list whose items are DownloadInfo records from the download package.
 */
package com.fenrevel.market.contract.user;

import com.fenrevel.market.listener.BaseListView;
import com.fenrevel.market.download.DownloadInfo;

public interface ApkView extends BaseListView<DownloadInfo> {
}
