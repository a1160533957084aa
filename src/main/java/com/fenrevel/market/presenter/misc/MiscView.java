package com.fenrevel.market.presenter.misc;

import com.fenrevel.market.contract.BaseView;

/**
 * @Description: 杂七杂八的类
 */
public interface MiscView extends BaseView {
}
