/*
 * Runs a VPN domain check on request and reports the outcome back across processes. start()
 * broadcasts ACTION_START with a VPNDataBean and, optionally, an OnCheckDomainResult binder.
 * onReceive() turns the binder into resultCallback and passes the data to VpnManager.checkDomain.
 * On the result it answers the binder, appends a log entry through LogService, marks a failed
 * server in VpnServerManager and, when FeatureFlags allow, sends an event log. stop2() broadcasts
 * ACTION_STOP, which stops VpnManager.
 */
package com.fenrevel.market.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.BundleCompat;

import com.gamebox.shiba.OnCheckDomainResult;
import com.fenrevel.market.services.LogService;
import com.ss.android.bean.VPNDataBean;

import common.EventLogBuilder;
import common.VpnServerManager;
import common.VpnManager;
import common.FeatureFlags;
import common.VpnCheckCallback;

public class VpnCheckDomainReceiver extends BroadcastReceiver {
    public static final String ACTION_START = "action_start";
    public static final String ACTION_STOP = "action_stop";

    /**
     * Reset on every broadcast and filled only from a binder in an ACTION_START intent.
     */
    OnCheckDomainResult resultCallback;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        resultCallback = null;
        if (ACTION_START.equals(action)) {
            // The caller's result callback travels as a binder in the extras
            Bundle extras = intent.getExtras();
            if(extras != null){
                IBinder binder = BundleCompat.getBinder(extras, "binder");
                if(binder != null){
                    resultCallback =  OnCheckDomainResult.Stub.asInterface(binder);
                }
            }
            VPNDataBean data = intent.getParcelableExtra("data");
            if(data != null) {
                // Runs once the check ends: the caller is answered first, then come the log entry,
                // the failed-server mark and the optional event report.
                VpnCheckCallback callback = new VpnCheckCallback() {
                    @Override
                    public void onResult(boolean isSuccess, VPNDataBean data) {
                        onCheckDomainResult(isSuccess);
                        writeLog(context, data, isSuccess);
                        if (!isSuccess) {
                            VpnServerManager.markFailed(data.serverId);
                        }
                        if(data != null) {
                            reportResult(isSuccess, data.gameId, data.serverId);
                        }
                    }
                };
                VpnManager.getInstance().checkDomain(context, data, 0L, callback);
            }
            else{
                // With no data no check runs, but the caller still receives false.
                onCheckDomainResult(false);
            }
        }
        else if (ACTION_STOP.equals(action)){
            VpnManager.getInstance().stop();
        }
    }

    /**
     * Failures of the cross-process call, such as a caller process that has died, are caught and
     * printed rather than thrown out of the receiver.
     */
    protected void onCheckDomainResult(boolean isSuccess){
        if(resultCallback != null){
            try{
                resultCallback.onCheckDomainResult(isSuccess);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    protected void reportResult(boolean isSuccess, String gameId, String serverId){
        // Sends 1 for success and 0 for failure.
        if(FeatureFlags.getInstance().isEnabled()) {
            new EventLogBuilder()
                    .setResult(isSuccess ? 1 : 0)
                    .setGameId(gameId)
                    .setServerId(serverId)
                    .send();
        }
    }

    static public void start(Context context, VPNDataBean data, OnCheckDomainResult callback){
        Intent intent = new Intent(context, VpnCheckDomainReceiver.class);
        intent.setAction(ACTION_START);
        intent.putExtra("data", data);
        Bundle bundle = new Bundle();
        // A null callback still sends an empty bundle, so onReceive finds no binder and answers no
        // one.
        if(callback != null){
            BundleCompat.putBinder(bundle, "binder", callback.asBinder());
        }
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    static public void stop2(Context context){
        Intent intent = new Intent(context, VpnCheckDomainReceiver.class);
        intent.setAction(ACTION_STOP);
        context.sendBroadcast(intent);
    }

    /**
     * Builds one entry from the ip and port, a masked password, the bean's testResult text and the
     * outcome, and queues it for LogService to append.
     */
    static public void writeLog(Context context, VPNDataBean data, boolean isSuccess){
        String message = String.format("%s=%s, %s=%s, %s=%s\n",
                "ip", data.ip, "port", data.port, "password", "******");
        message += data.testResult;
        message += String.format("%s >>>> %s", "isSuccess", isSuccess);

        LogService.enqueue(context, LogService.createLogBean(message));
    }
}
