package com.fenrevel.market.contract.game.speed;

import com.fenrevel.market.contract.BaseView;
import com.ss.android.vpn.TrafficStats;

/**
 * The booster detail screen; GameSpeedPresenter hands it the VPN status, time and traffic.
 */
public interface SpeedView extends BaseView {
    void onSpeedStart();

    void onSpeedStop();

    void updateState(int state);

    void showTime(long duration);

    void showSpeedInfo(TrafficStats trafficStats);

    void showStopFailDialog();
}
