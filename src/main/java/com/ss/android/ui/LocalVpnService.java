/*
 * Runs the tunnel and tracks its state, driven by intents whose "TYPE" extra is start, stop,
 * change_server, change_server_start or open_package_name. Start and server-change commands keep
 * the chosen config in currentProfile and profileHistory. A UDP-enabled config becomes a Profile
 * handed to the superclass's onStartCommand, and any other config is reported running at once.
 * State changes go through b, which broadcasts running or stopped and starts or stops the
 * per-second uptime timer and the periodic server probe. The binder answers isRunning and
 * getConfig for IVPNConnectService, while a and d fill a VpnService.Builder and an Acl from
 * currentProfile.
 */
package com.ss.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.github.shadowsocks.b_2;
import com.github.shadowsocks.acl.Acl;
import com.github.shadowsocks.bg.VpnService;
import com.github.shadowsocks.database.Profile;
import com.ss.android.LogUtil;
import com.ss.android.VpnStatusListener;
import com.ss.android.vpn.ServerConfig;
import com.ss.android.vpn2.VpnBroadcasts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LocalVpnService extends VpnService {
    public static final String KEY_DATA = "data";
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_TYPE = "TYPE";
    public static LocalVpnService instance;
    public static final String TYPE_CHANGE_SERVER = "change_server";
    public static final String TYPE_CHANGE_SERVER_START = "change_server_start";
    public static final String TYPE_OPEN_PACKAGE_NAME = "open_package_name";
    public static final String TYPE_START = "start";
    public static final String TYPE_STOP = "stop";
    /**
     * While true, a server switch is under way: b ignores states 4 and 3, and the next state 2
     * sends no running broadcast and then clears the flag.
     */
    private boolean changingServer;
    private long elapsedSeconds;
    private Binder binder;
    private ServerConfig currentProfile;
    private boolean isRunning;
    private Context mContext;
    /**
     * Profiles used since the last start, possibly with repeats; the probe thread copies it, so
     * every access locks on the list itself.
     */
    private ArrayList<ServerConfig> profileHistory;
    private ScheduledExecutorService serverChangeTimer;
    private long serverChangeInterval = 30000L;
    private Timer uptimeTimer;


    public LocalVpnService() {
        isRunning = false;
        binder = new VpnStatusListener.StatusStub() {

            public boolean isRunning() {
                return LocalVpnService.this.isRunning;
            }

            // Code 0xffffff is handled as a revoke request, so a remote caller can close the
            // tunnel through this binder; other codes take the stub's usual dispatch.
            public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j) throws RemoteException {
                if (i == 0xffffff) {
                    LocalVpnService.this.onRevoke();
                    return true;
                }
                return super.onTransact(i, parcel, parcel1, j);
            }

            public ServerConfig getConfig() {
                return currentProfile;
            }
        };
        profileHistory = new ArrayList<ServerConfig>();
    }

    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    public IBinder onBind(Intent intent) {
        return binder;
    }

    public int onStartCommand(Intent intent, int i, int j) {
        LogUtil.infoParts(this, "onStartCommand");
        if (intent != null) {
            String s = intent.getStringExtra("TYPE");
            // While isRunning is set, start is ignored, apart from cancelling a pending switch.
            if ("start".equalsIgnoreCase(s)) {
                changingServer = false;
                if (!isRunning) {
                    synchronized (profileHistory) {
                        profileHistory.clear();
                    }
                    currentProfile = (ServerConfig) intent.getParcelableExtra("data");
                    // A config without a URL or package name is rejected with an immediate stop
                    // broadcast.
                    if (currentProfile != null && !TextUtils.isEmpty(currentProfile.toUrl()) && !TextUtils.isEmpty(currentProfile.packageName)) {
                        synchronized (profileHistory) {
                            profileHistory.add(currentProfile);
                        }
                        // Only UDP-enabled configs open a tunnel; for the rest the service reports
                        // state 2 itself, so they count as running without one.
                        if (currentProfile.udpEnabled) {
                            return startTunnel(intent, i, j);
                        }
                        b(2, "");
                    } else {
                        VpnBroadcasts.sendStopNow(this);
                    }
                }
                return START_NOT_STICKY;
            }
            // A UDP config is closed through onRevoke and the history is cleared; any other is
            // reported as state 4, which b skips while a switch is in progress.
            if ("stop".equalsIgnoreCase(s)) {
                if (currentProfile != null && currentProfile.udpEnabled) {
                    isRunning = false;
                    synchronized (profileHistory) {
                        profileHistory.clear();
                    }
                    onRevoke();
                } else {
                    b(4, "");
                }
            } else if ("change_server".equalsIgnoreCase(s)) {
                ServerConfig config = (ServerConfig) intent.getParcelableExtra("data");
                synchronized (profileHistory) {
                    // The outgoing profile is recorded unless already present, so the history sent
                    // with a change-server request lists the server being left.
                    if (currentProfile != null && !profileHistory.contains(currentProfile)) {
                        profileHistory.add(currentProfile);
                    }
                }
                if (config != null && !TextUtils.isEmpty(config.toUrl()) && !TextUtils.isEmpty(config.packageName)) {
                    try {
                        // Set before the restart, so any state 4 or 3 reported during the switch
                        // is ignored and the following state 2 sends no second running broadcast.
                        changingServer = true;
                        currentProfile = config;
                        synchronized (profileHistory) {
                            profileHistory.add(currentProfile);
                        }
                        b(false, "");
                        VpnBroadcasts.sendPingServerStart(this, currentProfile);
                        return startTunnel(intent, i, j);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else if (TYPE_CHANGE_SERVER_START.equalsIgnoreCase(s)) {
                setServerChangeTimer(true);
            } else if ("open_package_name".equals(s)) {
                // Matched case-sensitively, unlike the other types; the name goes into the current
                // profile's plugin field and is dropped when no profile is set.
                String s1 = intent.getStringExtra("package_name");
                if (currentProfile != null) {
                    currentProfile.plugin = s1;
                }
            }
        }
        return START_NOT_STICKY;
    }

    public void b(int i, @Nullable String s) {
        LogUtil.infoParts(this, "changeState", i);
        switch (i) {
            case 4:
                // state changes are ignored while switching servers
                if (changingServer) {
                    return;
                }
                // Stopping the uptime timer also sends the collect-data broadcast, before the
                // stopped status goes out.
                isRunning = false;
                setUptimeTimer(mContext, false);
                setServerChangeTimer(false);
                VpnBroadcasts.sendStoppedStatus(mContext, currentProfile);
                break;

            case 2:
                // After a switch only the running broadcast is skipped; the flag is still cleared
                // and the uptime count restarts from zero.
                if (!changingServer) {
                    VpnBroadcasts.sendRunningStatus(mContext, currentProfile);
                }
                changingServer = false;
                setUptimeTimer(mContext, true);
                isRunning = true;
                VpnBroadcasts.sendPingServerStart(this, currentProfile);
                break;

            case 3:
                if (changingServer) {
                    return;
                }
                break;

            default:
                break;
        }
    }

    public void setUptimeTimer(final Context context, boolean start) {
        if (start) {
            // Replacing a running timer resets the count; ticks start at once and repeat every
            // 1000 ms on the Timer's own thread, so the broadcasts carry 1, 2, 3 and so on.
            if (uptimeTimer != null) {
                uptimeTimer.cancel();
                elapsedSeconds = 0;
            }
            uptimeTimer = new Timer();
            uptimeTimer.schedule(new TimerTask() {

                public void run() {
                    elapsedSeconds = 1 + elapsedSeconds;
                    VpnBroadcasts.sendTimeChange(context, currentProfile, elapsedSeconds);
                }
            }, 0L, 1000L);
        } else {
            VpnBroadcasts.sendCollectData(context);
            if (uptimeTimer != null) {
                uptimeTimer.cancel();
            }
            elapsedSeconds = 0L;
        }
    }

    /**
     * With start true, any running timer is replaced and a new one ticks serverChangeInterval ms
     * after the end of the last tick (so a slow probe is not followed at once by the next). Each
     * tick sends the ack for the current profile, then probes it like MyVpnService does before a
     * connect; when the probe fails, the profiles used so far go out as the change-server list.
     * With start false, the timer is shut down.
     */
    public void setServerChangeTimer(boolean start) {
        if (serverChangeTimer != null) {
            serverChangeTimer.shutdown();
            serverChangeTimer = null;
        }
        if (start) {
            final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
            serverChangeTimer = timer;
            timer.scheduleWithFixedDelay(new Runnable() {

                public void run() {
                    // Read once, so the ack, the probe and the broadcast all use the same profile
                    // even if a switch replaces currentProfile in the meantime.
                    ServerConfig config = currentProfile;
                    VpnBroadcasts.sendAck(mContext, config);
                    // A probe that ends after the boost stopped asks for no other node.
                    if (!MyVpnService.checkNetwork(config) && !timer.isShutdown()) {
                        ArrayList<ServerConfig> history;
                        synchronized (profileHistory) {
                            history = new ArrayList<ServerConfig>(profileHistory);
                        }
                        VpnBroadcasts.sendChangeServer(mContext, config, history);
                    }
                }
            }, serverChangeInterval, serverChangeInterval, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Needs currentProfile; the Acl lists the server ip followed by its allowed apps and is stored
     * under the same "custom-rules" name that is set on the given profile.
     */
    public void d(@NotNull Profile profile) {
        profile.y("custom-rules");
        Acl rules = new Acl();
        rules.l(false);
        rules.aB().add(currentProfile.ip);
        rules.aB().addAll(this.currentProfile.allowedApps);
        Acl.Companion.c(rules);
        Acl.Companion.a("custom-rules", rules);
    }

    public void a(@NotNull android.net.VpnService.Builder builder) {
        try {
            // Appends the profile's packageName to blockedApps, then passes every entry to
            // addAllowedApplication; once any app is allowed, Android sends only allowed apps
            // through the VPN. A missing package is logged and skipped, while any other exception,
            // a null profile included, ends the loop.
            currentProfile.blockedApps.add(currentProfile.packageName);
            Iterator iterator = currentProfile.blockedApps.iterator();
            do {
                if (iterator.hasNext()) {
                    String s = (String) iterator.next();

                    try {
                        builder.addAllowedApplication(s);
                    } catch (PackageManager.NameNotFoundException namenotfoundexception) {
                        namenotfoundexception.printStackTrace();
                    }
                } else {
                    return;
                }
            }
            while (true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Passes the ip, port, password and method of currentProfile into a new Profile and registers
     * it through b_2.bo.a before the superclass's onStartCommand runs; that call's return value is
     * passed back.
     */
    private int startTunnel(Intent intent, int i, int j) {
        Profile profile = new Profile();
        profile.l(System.currentTimeMillis());
        profile.setName("");
        profile.setHost(currentProfile.ip);
        profile.l(currentProfile.port);
        profile.setPassword(currentProfile.password);
        profile.setMethod(currentProfile.method);
        profile.p(true);
        profile.o(true);
        profile.q(true);
        b_2.bo.a(profile);
        return super.onStartCommand(intent, i, j);
    }

    public void onDestroy() {
        super.onDestroy();
        changingServer = false;
    }


}
