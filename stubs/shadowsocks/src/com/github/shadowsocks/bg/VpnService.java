/*
 * Stand-in for the VpnService base class of the shadowsocks-android core (obfuscated, not served
 * by any registry). It moves no packets: a start reports connecting (1) then connected (2), runs
 * the subclass's ACL and routing hooks, and a stop reports stopping (3) then stopped (4).
 */
package com.github.shadowsocks.bg;

import android.content.Intent;

import com.github.shadowsocks.b_2;
import com.github.shadowsocks.database.Profile;

public abstract class VpnService extends android.net.VpnService {

    /**
     * State change: 1 connecting, 2 connected, 3 stopping, 4 stopped.
     */
    public void b(int state, String msg) {
    }

    /**
     * Stops the runner; with stopService the service ends too.
     */
    public void b(boolean stopService, String msg) {
        b(3, msg);
        b(4, msg);
        if (stopService) {
            stopSelf();
        }
    }

    /**
     * Hook that fills the profile's ACL before the tunnel starts.
     */
    public void d(Profile profile) {
    }

    /**
     * Hook that sets the per-app routing on the tunnel builder.
     */
    public void a(android.net.VpnService.Builder builder) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        b(1, null);
        Profile profile = b_2.bo.getProfile();
        if (profile != null) {
            d(profile);
        }
        a(new Builder());
        b(2, null);
        return START_NOT_STICKY;
    }

    @Override
    public void onRevoke() {
        b(true, null);
    }
}
