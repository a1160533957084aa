package com.fenrevel.market.contract.settings;

import com.fenrevel.market.contract.BaseView;
import com.fenrevel.market.helper2.SlideSwitch;

/**
 * 设置页
 *
 */
public interface SettingsView extends BaseView
        , SlideSwitch.OnSwitchListener {

}
