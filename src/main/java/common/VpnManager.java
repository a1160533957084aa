package common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenrevel.market.n.c.speed.GameSpeedHelper;
import com.ss.android.bean.VPNDataBean;

import org.apache.commons.net.telnet.TelnetClient;

/**
 * Checks that a booster server answers on its port before it is used, and stops the booster.
 */
public class VpnManager {
    private static final VpnManager instance = new VpnManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static VpnManager getInstance() {
        return instance;
    }

    /**
     * After delayMillis, connects to data.ip:data.port on a worker thread (skipped for a server
     * that needs no check) and gives the result to callback on the main thread, with a line in
     * data.testResult.
     */
    public void checkDomain(Context context, final VPNDataBean data, final long delayMillis, final VpnCheckCallback callback) {
        new Thread() {
            @Override
            public void run() {
                boolean ok = data.connectNoTelnet;
                try {
                    Thread.sleep(delayMillis);
                    if (!ok) {
                        TelnetClient client = new TelnetClient();
                        client.setConnectTimeout(3000);
                        client.connect(data.ip, data.port);
                        client.disconnect();
                        ok = true;
                    }
                    data.testResult = "connect " + data.ip + ":" + data.port + " ok\n";
                } catch (Exception e) {
                    data.testResult = "connect " + data.ip + ":" + data.port + " failed: " + e + "\n";
                }
                final boolean result = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result, data);
                    }
                });
            }
        }.start();
    }

    public void stop() {
        GameSpeedHelper.getInstance().stopVpn();
    }
}
