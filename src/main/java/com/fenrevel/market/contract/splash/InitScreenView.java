/*
 * Splash screen view that is given one InitScreenBean describing the startup image to display.
 */
package com.fenrevel.market.contract.splash;

import com.fenrevel.market.bean.common.InitScreenBean;
import com.fenrevel.market.contract.BaseView;

public interface InitScreenView extends BaseView {
    /**
     * 展示启动图
     *
     * @param initScreenBeans
     */
    void showInitScreen(InitScreenBean initScreenBeans);
}
