/*
 * Entry point for connecting. A "connect" intent probes the server over TCP on a worker thread
 * and, if it answers, asks IVPNConnectService to start the tunnel; "stop" forwards a stop on the
 * spot when bound. Both go through a binding to IVPNConnectService that ensureBound requests
 * lazily and the connection callbacks fill or clear. The status binder returned from onBind
 * forwards isRunning and getConfig over that same binding. checkNetwork is static and blocking,
 * and LocalVpnService's server-change timer reuses it.
 */
package com.ss.android.ui;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.ss.android.LogUtil;
import com.ss.android.VpnConnectInterface;
import com.ss.android.VpnStatusListener;
import com.ss.android.vpn.ServerConfig;
import com.ss.android.vpn2.VpnBroadcasts;

import org.apache.commons.net.telnet.TelnetClient;

public class MyVpnService extends Service {
    private static final long CONNECT_TIMEOUT_SECONDS = 30L;
    public static final String TYPE = "type";
    public static final String TYPE_CONNECT = "connect";
    public static final String TYPE_START = "start";
    public static final String TYPE_STOP = "stop";
    private Binder binder;
    private ServiceConnection connection;
    private Context mContext;
    private VpnConnectInterface remoteVpn;
    /**
     * Set only when bindService succeeded, so onDestroy unbinds only a binding that exists;
     * volatile because the connect worker thread calls ensureBound.
     */
    private volatile boolean bound;

    public MyVpnService() {
        remoteVpn = null;
        mContext = null;
        connection = new ServiceConnection() {

            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                remoteVpn = VpnConnectInterface.ConnectStub.asInterface(iBinder);
            }

            public void onServiceDisconnected(ComponentName componentName) {
                remoteVpn = null;
            }
        };
        binder = new VpnStatusListener.StatusStub() {

            public boolean isRunning() throws RemoteException {
                if (ensureBound())
                    return remoteVpn.isRunning();
                return false;
            }

            public ServerConfig getConfig() throws RemoteException {
                if (ensureBound())
                    return remoteVpn.getConfig();
                return null;
            }
        };
    }

    /**
     * Callers pass TYPE_CONNECT or TYPE_STOP as s; onStartCommand ignores any other value.
     */
    public static void startWithType(Context context, ServerConfig serverConfig, String s) {
        Intent intent = new Intent(context, MyVpnService.class);
        intent.putExtra("data", serverConfig);
        intent.putExtra("type", s);
        context.startService(intent);
    }

    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void unbindService(ServiceConnection serviceConnection) {
        super.unbindService(serviceConnection);
    }

    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    /**
     * Returns true only when connected. Otherwise it requests the binding and returns false until
     * the binding has connected. Disconnect clears remoteVpn, so the next call binds again.
     */
    protected boolean ensureBound() {
        if (remoteVpn == null) {
            if (bindService(new Intent(this, IVPNConnectService.class), connection, Context.BIND_AUTO_CREATE))
                bound = true;
            return remoteVpn != null;
        }
        return true;
    }

    public void onDestroy() {
        if (bound) {
            bound = false;
            unbindService(connection);
        }
        super.onDestroy();
    }

    /**
     * Blocks for up to about 30 s. A config marked selected passes without a probe; otherwise up
     * to CONNECT_TIMEOUT_SECONDS TCP connects to ip and port are tried, each with a 1000 ms
     * connect timeout, and the first success returns true.
     */
    public static boolean checkNetwork(ServerConfig serverConfig) {
        LogUtil.logFlag(serverConfig.selected);
        if (serverConfig.selected)
            return true;

        for (long i = CONNECT_TIMEOUT_SECONDS; i > 0; i--) {
            LogUtil.infoParts("MyVpnService", "checkNet", serverConfig.name, serverConfig.serverId, serverConfig.ip, serverConfig.allowedApps, serverConfig.packageName);
            TelnetClient f1 = new TelnetClient();
            long l = System.currentTimeMillis();
            try {
                f1.setConnectTimeout(1000);
                f1.connect(serverConfig.ip, serverConfig.port);
                try {
                    f1.disconnect();
                } catch (Exception ignored) {
                }
                return true;
            } catch (Exception exception) {
                exception.printStackTrace();
                long l1 = System.currentTimeMillis() - l;
                // Pads each failed attempt to one second, so the 30 tries span about 30 s; for
                // example, a refusal after 200 ms is followed by an 800 ms sleep. An interrupt
                // cuts only that sleep short, not the loop.
                if (l1 < 1000L) {
                    try {
                        Thread.sleep(1000L - l1);
                    } catch (InterruptedException interruptedexception) {
                        interruptedexception.printStackTrace();
                    }
                }
            }
        }

        return false;
    }

    public int onStartCommand(Intent intent, int i, int j) {
        if (intent != null) {
            String s = intent.getStringExtra("type");
            // The probe can block for about 30 s, so it runs on its own thread rather than on the
            // main thread that delivers onStartCommand.
            if (TYPE_CONNECT.equalsIgnoreCase(s)) {
                (new Thread(new Runnable() {
                    public void run() {
                        ServerConfig serverConfig = intent.getParcelableExtra("data");
                        if (MyVpnService.checkNetwork(serverConfig)) {
                            try {
                                // start goes out only if the binding has already connected;
                                // otherwise, as with a failed probe or a thrown exception, the run
                                // ends in the connect-fail broadcast below.
                                if (ensureBound()) {
                                    remoteVpn.start(serverConfig);
                                    return;
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                        VpnBroadcasts.sendStopNetConnectFail(mContext);
                    }
                })).start();
            } else if ("stop".equalsIgnoreCase(s)) {
                try {
                    // Unlike connect, stop is sent on the calling thread and is dropped without
                    // notice if the binding is not yet connected.
                    if (ensureBound())
                        remoteVpn.stop();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        return super.onStartCommand(intent, i, j);
    }

}
