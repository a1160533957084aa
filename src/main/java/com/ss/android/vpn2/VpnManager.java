/*
 * Acts as both a listener registry and a VpnStateCallback: status, time and traffic events fed
 * into its callback methods go first to the global listeners, then to those registered under the
 * current game id. Configuration queries all go through the bound service's getConfig. init must
 * therefore run first, to store the Context, request the bind and load the connect_no_telnet
 * preference. Until onServiceConnected fires, vpnService stays null and the getters return their
 * fallbacks.
 */
package com.ss.android.vpn2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ss.android.VpnStatusListener;
import com.ss.android.LogUtil;
import com.fenrevel.market.observer.ListenerRegistry;
import com.ss.android.callback.VpnStateCallback;
import com.ss.android.ui.IVPNConnectService;
import com.ss.android.ui.MyVpnService;
import com.ss.android.vpn.ServerConfig;
import com.ss.android.vpn.TrafficStats;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 绑定 MyVpnService，读取当前连接的配置，并把 VPN 状态回调分发给已注册的监听者。
 */
public class VpnManager extends ListenerRegistry<VpnStateCallback> implements VpnStateCallback {
    private static final String PREF_CONNECT_NO_TELNET = "connect_no_telnet";
    private SharedPreferences prefs = null;
    /**
     * Cached copy of the connect_no_telnet preference, loaded in init and written through by
     * setConnectNoTelnet.
     */
    private boolean connectNoTelnet = false;
    protected Context mContext = null;
    /**
     * Set by connectGame and cleared when a STATUS_STOPPED change arrives; getGameInfo does not
     * read it but asks the service instead.
     */
    protected ServerConfig gameInfo = null;
    protected boolean connected = false;
    protected Runnable pendingAction = null;
    protected VpnStatusListener vpnService = null;
    protected String mPackageName = "";
    protected String lastGameId = "";
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last value passed to onTimeChanged, 0 until the first one.
     */
    protected long elapsedTime = 0L;
    protected ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Runs asynchronously after bindService, so vpnService is set some time after init
            // returns, not during it.
            vpnService = VpnStatusListener.StatusStub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            vpnService = null;
        }
    };

    protected VpnManager() {
    }

    public void init(Context context) {
        mContext = context;
        ensureServiceBound();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // prefs is only assigned here, so setConnectNoTelnet needs init to have run.
        connectNoTelnet = prefs.getBoolean(PREF_CONNECT_NO_TELNET, false);
    }

    public boolean isConnectNoTelnet2() {
        return connectNoTelnet;
    }

    public void setConnectNoTelnet(boolean connectNoTelnet) {
        this.connectNoTelnet = connectNoTelnet;
        prefs.edit().putBoolean(PREF_CONNECT_NO_TELNET,connectNoTelnet).apply();
        LogUtil.infoParts("mConnectNoTelnet",this.connectNoTelnet,prefs.getBoolean(PREF_CONNECT_NO_TELNET,false));
    }

    /**
     * When unbound this only requests a bind and returns bindService's result, so true does not
     * mean vpnService is set yet. A getter called in that window hits a null vpnService, its catch
     * logs it and the fallback is returned. Each call while unbound issues another bindService
     * with the same connection.
     */
    protected boolean ensureServiceBound() {
        if (vpnService == null) {
            Intent serviceIntent = new Intent(mContext, MyVpnService.class);
            return mContext.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        return true;
    }

    public void stopVpn() {
        MyVpnService.startWithType(mContext, null, "stop");
    }

    public void stopVpnIfPackage(String packageName) {
        // Compares case-insensitively with the running config's package; when the service is
        // unavailable getPackageName yields an empty string, so only an empty argument would
        // match.
        if (getPackageName().equalsIgnoreCase(packageName)) {
            MyVpnService.startWithType(mContext, null, "stop");
        }
    }

    public boolean isRunning() {
        try {
            // False when unbound or when the remote isRunning call throws.
            return vpnService != null && vpnService.isRunning();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean canStartGame(String gameId) {
        try {
            // Example: with game A12 running this gives true for a12 and false for B7; with
            // nothing running, every id gives true.
            return !isRunning() || isRunningGame(gameId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isRunningGame(String gameId) {
        try {
            // A null gameId in the config throws inside the try and yields false.
            return ensureServiceBound() && vpnService.getConfig().gameId.equalsIgnoreCase(gameId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void handleStatusChange(int status) {
        // Status 3 drops the cached connectGame config before listeners hear about the change.
        if (VpnBroadcasts.STATUS_STOPPED == status) {
            gameInfo = null;
        }

        onStatusChanged(status);
    }

    @Override
    public void onStopped() {
        // Global listeners go first; a listener also registered under the current game id is
        // called a second time below. Each call has its own try, so one failing listener does not
        // stop the rest.
        for (VpnStateCallback vpnStateCallback : mListeners) {
            try {
                vpnStateCallback.onStopped();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Errors from the game id lookup or the keyed list are swallowed without logging, after
        // the global listeners have already run.
        try {
            String gameId = getGameId();
            List<VpnStateCallback> callbackList = getListenersForKey(gameId);
            for (VpnStateCallback vpnStateCallback : callbackList) {
                try {
                    vpnStateCallback.onStopped();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStatusChanged(int status) {
        for (VpnStateCallback vpnStateCallback : mListeners) {
            try {
                vpnStateCallback.onStatusChanged(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            String gameId = getGameId();
            List<VpnStateCallback> callbackList = getListenersForKey(gameId);
            for (VpnStateCallback vpnStateCallback : callbackList) {
                try {
                    vpnStateCallback.onStatusChanged(status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onTimeChanged(long time) {
        // Stored before dispatch, so getElapsedTime reports the new value even if a listener
        // throws.
        elapsedTime = time;
        for (VpnStateCallback vpnStateCallback : mListeners) {
            try {
                vpnStateCallback.onTimeChanged(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            String gameId = getGameId();
            List<VpnStateCallback> callbackList = getListenersForKey(gameId);
            for (VpnStateCallback vpnStateCallback : callbackList) {
                try {
                    vpnStateCallback.onTimeChanged(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onVpnStatus(TrafficStats trafficStats) {
        for (VpnStateCallback vpnStateCallback : mListeners) {
            try {
                vpnStateCallback.onVpnStatus(trafficStats);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            String gameId = getGameId();
            List<VpnStateCallback> callbackList = getListenersForKey(gameId);
            for (VpnStateCallback vpnStateCallback : callbackList) {
                try {
                    vpnStateCallback.onVpnStatus(trafficStats);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    public ServerConfig getGameInfo() {
        try {
            if (ensureServiceBound()) {
                // Every getter makes a fresh getConfig call on the service rather than using
                // gameInfo, so results follow whatever config the service holds at that moment.
                ServerConfig config = vpnService.getConfig();
                return config;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getPort() {
        try {
            if (ensureServiceBound()) {
                ServerConfig config = vpnService.getConfig();
                return config.port;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getGameId() {
        try {
            if (ensureServiceBound()) {
                ServerConfig config = vpnService.getConfig();
                return config.gameId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getServerId() {
        try {
            if (ensureServiceBound()) {
                ServerConfig config = vpnService.getConfig();
                return config.serverId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public List<String> getPackageNames() {
        try {
            if (ensureServiceBound()) {
                ServerConfig config = vpnService.getConfig();
                // The new empty list below is returned only when the config cannot be read.
                return config.blockedApps;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<String>();
    }

    public String getIp() {
        try {
            if (ensureServiceBound()) {
                ServerConfig config = vpnService.getConfig();
                return config.ip;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getPackageName() {
        try {
            if (ensureServiceBound()) {
                ServerConfig config = vpnService.getConfig();
                return config.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getAuthKey() {
        try {
            if (ensureServiceBound()) {
                ServerConfig config = vpnService.getConfig();
                // The value handed back as the auth key is the config's plugin field.
                return config.plugin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 未绑定或读取失败时返回 88~99 之间的随机值
    public int getLocalPort() {
        int localPort = new Random().nextInt(12) + 88;
        try {
            if (ensureServiceBound()) {
                ServerConfig config = vpnService.getConfig();
                // When the config is readable, its latency field replaces the random fallback,
                // even if that field is 0.
                localPort = config.latency;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localPort;
    }

    public void connectGame(ServerConfig serverConfig) {
        // The caller's object is kept and modified in place, so the caller sees the new latency,
        // package and game id.
        gameInfo = serverConfig;
        // nextInt(12) yields 0 to 11, so latency lands in 88 to 99; for example, 5 gives 93.
        gameInfo.latency = new Random().nextInt(12) + 88;
        // Package and game id are taken from the currently running config, replacing whatever the
        // caller set; with no service they become empty strings.
        gameInfo.packageName = getPackageName();
        gameInfo.gameId = getGameId();
        // The updated config is handed to IVPNConnectService.changeServer only after all three
        // fields are set.
        IVPNConnectService.changeServer(mContext, gameInfo);
    }

    public void prepareConnect(Activity activity, String gameId, List<String> blockedApps, String plugin, String customServerUrl) {
    }

    public void startSpeed(Activity activity, String gameId, List<String> blockedApps, String plugin, String customServerUrl, String packageName) {
    }

    public void onGameListUpdated(List<ServerConfig> gameList, ServerConfig recommended) {
    }
}
