/*
 * Base login contract that adds no methods beyond BaseView.
 */
package com.fenrevel.market.contract.login;

import com.fenrevel.market.contract.BaseView;

public interface LoginBaseView extends BaseView {
}
