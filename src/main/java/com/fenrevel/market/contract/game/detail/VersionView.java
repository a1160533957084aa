/*
 * Version list view whose VersionInfo items arrive through the list load callbacks.
 */
package com.fenrevel.market.contract.game.detail;

import com.fenrevel.market.bean.game.VersionInfo;
import com.fenrevel.market.listener.BaseListView;

public interface VersionView extends BaseListView<VersionInfo> {
}
