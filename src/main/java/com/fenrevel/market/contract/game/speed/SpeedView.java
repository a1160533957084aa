package com.fenrevel.market.contract.game.speed;

import com.fenrevel.market.contract.BaseView;

/**
 * Also extends com.ss.android.c.a_2, so implementers must supply its methods too.
 */
public interface SpeedView extends BaseView, com.ss.android.c.a_2 {
    void onSpeedStart();

    void onSpeedStop();
}
