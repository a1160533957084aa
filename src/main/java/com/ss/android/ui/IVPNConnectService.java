/*
 * Bound service that relays connect and stop requests, plus running-state and config queries,
 * between MyVpnService and the tunnel in LocalVpnService. start and stop are posted through a
 * Handler and become intents to LocalVpnService. isRunning and getConfig are forwarded over a
 * second binding to LocalVpnService's status binder. That binding is requested in onCreate and
 * again on each query while it is missing, and its connection callbacks set or clear
 * remoteService. The static helpers send change-server intents straight to LocalVpnService without
 * going through the binder.
 */
package com.ss.android.ui;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.ss.android.LogUtil;
import com.ss.android.VpnConnectInterface;
import com.ss.android.VpnStatusListener;
import com.ss.android.vpn.ServerConfig;

public class IVPNConnectService extends Service {
    public static final String KEY_DATA = "data";
    private IBinder binder;
    private ServiceConnection connection;
    /**
     * Created on the thread that constructs the service, which for an Android service is the main
     * thread, so posted intents are sent from there rather than from binder threads.
     */
    private Handler mHandler;
    /**
     * Proxy to LocalVpnService's status binder; null before the binding connects and again after
     * it drops.
     */
    private VpnStatusListener remoteService;

    public IVPNConnectService() {
        mHandler = new Handler();
        remoteService = null;
        binder = new VpnConnectInterface.ConnectStub() {

            public void start(final ServerConfig serverConfig) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {

                        public void run() {
                            LogUtil.infoParts("IVPNConnectService", "connect");
                            Intent localIntent = new Intent(IVPNConnectService.this, LocalVpnService.class);
                            localIntent.putExtra("TYPE", "start");
                            // The config travels as a parcelable extra under the same "data" key
                            // that LocalVpnService reads for its start command.
                            localIntent.putExtra("data", serverConfig);
                            startService(localIntent);
                        }
                    });
                }
            }

            public void stop() {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {

                        public void run() {
                            Intent localIntent = new Intent(IVPNConnectService.this, LocalVpnService.class);
                            localIntent.putExtra("TYPE", "stop");
                            startService(localIntent);
                        }
                    });
                }
            }

            // Answers only through the bound LocalVpnService binder. Returns false until it is
            // connected.
            public boolean isRunning() throws RemoteException {
                if (ensureBound())
                    return remoteService.isRunning();
                return false;
            }

            // Returns null until the LocalVpnService binder is connected.
            public ServerConfig getConfig() throws RemoteException {
                if (ensureBound())
                    return remoteService.getConfig();
                return null;
            }
        };
        connection = new ServiceConnection() {

            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                remoteService = VpnStatusListener.StatusStub.asInterface(iBinder);
            }

            public void onServiceDisconnected(ComponentName componentName) {
                LogUtil.infoParts("IVPNConnectService", "onServiceDisconnected");
                remoteService = null;
            }
        };
    }

    /**
     * LocalVpnService records its current profile in the history before switching to this config.
     */
    public static void changeServer(Context context, ServerConfig serverConfig) {
        Intent intent = new Intent(context, LocalVpnService.class);
        intent.putExtra("TYPE", "change_server");
        intent.putExtra("data", serverConfig);
        context.startService(intent);
    }

    /**
     * Starts LocalVpnService's periodic probe of the current server, which can end in a
     * change-server broadcast.
     */
    public static void startServerChangeTimer(Context context) {
        Intent intent = new Intent(context, LocalVpnService.class);
        intent.putExtra("TYPE", "change_server_start");
        context.startService(intent);
    }

    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void onCreate() {
        super.onCreate();
        // Requests the binding at creation, giving the asynchronous connect time to finish before
        // the first isRunning or getConfig query.
        ensureBound();
    }

    /**
     * Returns true only when connected. Otherwise it requests the binding and returns false until
     * the binding has connected. Disconnect clears remoteService, so the next call binds again.
     */
    protected boolean ensureBound() {
        if (remoteService == null)
            return bindService(new Intent(this, LocalVpnService.class), connection, Context.BIND_AUTO_CREATE)
                    && remoteService != null;
        return true;
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
