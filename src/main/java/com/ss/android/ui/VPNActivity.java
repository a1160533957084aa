/*
 * Short-lived activity that decides whether a config needs the VPN tunnel and obtains the user's
 * VPN consent when it does. It then hands the config to MyVpnService to connect and finishes.
 */
package com.ss.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ss.android.vpn.ServerConfig;
import com.ss.android.vpn2.GameIdHolder;
import com.ss.android.vpn2.VpnBroadcasts;

public class VPNActivity extends Activity {

    private static final int REQUEST_VPN = 6227;

    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        try {
            Intent intent = getIntent();
            ServerConfig config = intent.getParcelableExtra("data");
            try {
                // A gameId matching GameIdHolder turns the tunnel off for this config and any
                // other number turns it on; a non-numeric gameId leaves udpEnabled as it arrived.
                int i = Integer.parseInt(config.gameId);
                if (GameIdHolder.getInstance().matchesGameId(i)) {
                    config.udpEnabled = false;
                } else {
                    config.udpEnabled = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (config.udpEnabled) {
                // A non-null intent means consent is still needed; the answer comes back in
                // onActivityResult under REQUEST_VPN.
                Intent intentPrepare = LocalVpnService.prepare(VPNActivity.this);
                if (intentPrepare != null) {
                    startActivityForResult(intentPrepare, REQUEST_VPN);
                    return;
                }
            }
            connectVpn();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VPN) {
            if (resultCode == RESULT_OK) {
                connectVpn();
            } else {
                // A refusal is broadcast as a stopped status with a null profile.
                VpnBroadcasts.sendStoppedStatus(VPNActivity.this, null);
                Toast.makeText(this, com.gamebox.shiba.R.string.toast_vpn_permission_denied, Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    public static void launch(Context context, ServerConfig serverConfig) {
        Intent intent = new Intent(context, VPNActivity.class);
        intent.putExtra("data", serverConfig);
        // Needed because the caller may be a context other than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 连接vpn
     */
    public void connectVpn() {
        // The disconnected status goes out before the connect request, and the activity finishes
        // without waiting for the probe result.
        VpnBroadcasts.sendDisconnectedStatus(VPNActivity.this);
        MyVpnService.startWithType(this, (ServerConfig) getIntent().getParcelableExtra("data"), MyVpnService.TYPE_CONNECT);
        finish();
    }
}
