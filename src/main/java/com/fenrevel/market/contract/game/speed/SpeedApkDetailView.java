/*
 * Speed APK detail list of ApkInfoBean items that also takes string action events.
 */
package com.fenrevel.market.contract.game.speed;

import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.callback.StringActionListener;
import com.fenrevel.market.listener.BaseListView;

public interface SpeedApkDetailView extends StringActionListener, BaseListView<ApkInfoBean> {
}
