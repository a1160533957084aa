/*
 * Callback for VPN stop, status-code, traffic-stats and elapsed-time updates.
 */
package com.ss.android.callback;

import com.ss.android.vpn.TrafficStats;

public interface VpnStateCallback {
    void onStopped();

    void onStatusChanged(int i);

    void onVpnStatus(TrafficStats trafficStats);

    void onTimeChanged(long j);
}
