/*
 * Measures whether a server answers once a second and broadcasts the latency together with a
 * weighted loss score. A ping_start intent with a config that has an ip replaces the measuring
 * thread; any other intent stops the loop and clears the history. The thread times
 * InetAddress.isReachable and records each result through recordLatency. recordLatency keeps the
 * recent samples and recomputes the score into the shared TrafficStats, which are then broadcast.
 */
package com.ss.android.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.ss.android.vpn.ServerConfig;
import com.ss.android.vpn.TrafficStats;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class PingService extends Service {
    public static final String DATA = "data";
    public static final int MAX = 100;
    public static final String PING_HOST = "203.0.113.10";
    public static final String TYPE = "type";
    public static final String TYPE_PING_START = "ping_start";
    public static final String TYPE_PING_STOP = "ping_stop";
    /**
     * Loop condition for the measuring thread; volatile because onStartCommand and onDestroy clear
     * it from another thread.
     */
    private volatile boolean pinging;
    private boolean stopped;
    private Context mContext;
    private String host;
    /**
     * Latency samples in ms, newest first, with -1 for no answer and at most MAX entries; guarded
     * by this.
     */
    private List<Integer> latencyHistory;
    private Process pingProcess;
    private Thread pingThread;
    private TrafficStats stats;

    public PingService() {
        host = null;
        pingProcess = null;
        latencyHistory = new ArrayList<Integer>();
        stats = new TrafficStats();
        mContext = this;
        pinging = false;
        stopped = false;
        pingThread = null;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int i, int j) {
        if (intent != null) {
            String s = intent.getStringExtra("type");
            if (TYPE_PING_START.equalsIgnoreCase(s)) {
                ServerConfig serverConfig = intent.getParcelableExtra("data");
                if (serverConfig == null || TextUtils.isEmpty(serverConfig.ip)) {
                    return super.onStartCommand(intent, i, j);
                }

                try {
                    // If the old thread is sleeping, the interrupt throws inside its loop and ends
                    // it. startPing then sets pinging back to true.
                    if (pingThread != null) {
                        pingThread.interrupt();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                startPing(serverConfig);
            } else {
                // Any type other than ping_start, a missing one included, stops the loop; the
                // thread exits once its current pass reaches the loop check.
                pinging = false;
                stopped = false;
                synchronized (this) {
                    latencyHistory.clear();
                }
            }
        }

        return super.onStartCommand(intent, i, j);
    }

    private void startPing(final ServerConfig bxa) {
        pinging = true;
        pingThread = new Thread(new Runnable() {

            public void run() {
                int i = 0;
                try {
                    InetAddress inetaddress = InetAddress.getByName(bxa.ip);
                    while (pinging) {
                        long l = System.currentTimeMillis();
                        // Waits up to 1000 ms with a TTL of 100. The elapsed time is taken as the
                        // latency, and a failed attempt leaves the previous value in
                        // stats.seconds.
                        if (inetaddress.isReachable(null, 100, 1000)) {
                            i = (int) (System.currentTimeMillis() - l);
                            stats.seconds = i;
                        } else {
                            i = -1;
                        }

                        recordLatency(i);
                        PingService.broadcastStats(mContext, stats);
                        // A failed getByName or an interrupt during this sleep ends the thread
                        // through the catch below.
                        Thread.sleep(1000L);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        });
        pingThread.start();
    }

    /**
     * A failed sample k places back adds 1/((k+1)(k+2)), so the newest weighs 1/2, the next 1/6,
     * then 1/12. The weights sum below 1, which keeps stats.total between 0 and 99. If the newest
     * two failed, 0.5 + 0.1667 = 0.667 is stored as 66; if all 100 failed, 1 - 1/101 ≈ 0.990 is
     * stored as 99.
     */
    private synchronized void recordLatency(int i) {
        latencyHistory.add(0, Integer.valueOf(i));
        // Dropping index 100 right after inserting at index 0 keeps the 100 newest samples.
        if (latencyHistory.size() > 100) {
            latencyHistory.remove(100);
        }
        float f = 0.0F;
        int j = Math.min(100, latencyHistory.size());
        for (int k = 0; k < j; k++) {
            if (latencyHistory.get(k).intValue() == -1)
                f = (float) (f + 1.0D / (double) ((1 + k) * (2 + k)));
        }

        stats.total = (int) (f * 100F);
    }

    /**
     * Returns the text between key s1 and the next space searched from the key's start; for
     * example, ("time=12 ms", "time=") gives "12". Returns "" when the key is absent or no space
     * follows it.
     */
    private String parseField(String s, String s1) {
        int i = s.indexOf(s1);
        if (i == -1)
            return "";
        int j = s.indexOf(" ", i);
        if (j == -1 || j <= i)
            return "";
        else
            return s.substring(i + s1.length(), j);
    }

    public void onDestroy() {
        super.onDestroy();
        pinging = false;
        if (pingProcess != null)
            pingProcess.destroy();
    }

    /**
     * Sends nothing when no ip is set, the same check that onStartCommand repeats.
     */
    public static void start(Context context, ServerConfig serverConfig) {
        if (serverConfig == null || TextUtils.isEmpty(serverConfig.ip)) {
            return;
        }
        Intent intent = new Intent(context, PingService.class);
        intent.putExtra("type", TYPE_PING_START);
        intent.putExtra("data", serverConfig);
        context.startService(intent);
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, PingService.class);
        intent.putExtra("type", TYPE_PING_STOP);
        context.startService(intent);
    }

    public static void broadcastStats(Context context, TrafficStats stats) {
        Intent intent = new Intent();
        intent.setAction("com.gamebox.shiba_VPN_PING");
        intent.putExtra("data", stats);
        context.sendBroadcast(intent);
    }
}
