/*
 * Stand-in for the shadowsocks core object (obfuscated name b_2, field bo): it holds the
 * application, the configure class and the profile to start.
 */
package com.github.shadowsocks;

import android.app.Application;

import com.github.shadowsocks.database.Profile;

import kotlin.reflect.KClass;

public final class b_2 {
    public static final b_2 bo = new b_2();

    private Application app;
    private KClass<?> configureClass;
    private Profile profile;

    public void a(Application app, KClass<?> configureClass) {
        this.app = app;
        this.configureClass = configureClass;
    }

    /**
     * Selects the profile the next start uses.
     */
    public void a(Profile profile) {
        this.profile = profile;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Configuration changed: the stand-in keeps no locale-dependent state.
     */
    public void ak() {
    }
}
