/*
 * Passes the Kotlin classes of LocalVpnService and of getVpnServiceClass's result to
 * com.github.shadowsocks code at startup, and calls b_2.bo.ak on each configuration change.
 */
package com.ss.android.ui;

import kotlin.jvm.JvmClassMappingKt;

import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import com.github.shadowsocks.b_2;

public class VPNApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        com.github.shadowsocks.bg.a_2.cG.a(JvmClassMappingKt.getKotlinClass(LocalVpnService.class));
        b_2.bo.a(this, JvmClassMappingKt.getKotlinClass(getVpnServiceClass()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        b_2.bo.ak();
    }

    /**
     * Returns null here; a subclass can override it.
     */
    protected Class getVpnServiceClass() {
        return null;
    }
}
