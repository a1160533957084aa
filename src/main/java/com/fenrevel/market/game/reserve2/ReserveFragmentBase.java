package com.fenrevel.market.game.reserve2;

import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.contract.game.other.OtherView;

/**
 * 游戏预约页面
 */
public class ReserveFragmentBase extends UploadPresenter<OtherView> {
}
