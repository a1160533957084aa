/*
 * Click-handling login view where onLoginResult reports a mode, such as MODE_ONE or MODE_TWO,
 * together with a message.
 */
package com.fenrevel.market.contract.login;

import com.fenrevel.market.callback.common.ClickView;

public interface LoginTypeView extends ClickView, LoginBaseView {
    int MODE_ONE = 1;
    int MODE_TWO = 2;

    /**
     * 展示登录
     *
     * @param mode
     * @param message
     */
    void onLoginResult(int mode, String message);
}
