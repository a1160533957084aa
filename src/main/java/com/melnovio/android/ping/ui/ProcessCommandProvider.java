/*
 * Provides a binder under the name "server_binder" and creates the ProcessCommandBinder on first
 * request. Later calls reuse that same instance.
 */
package com.melnovio.android.ping.ui;

import android.os.IBinder;

import com.galmemex.binder.BinderProvider;

import common.ProcessCommandBinder;

public class ProcessCommandProvider extends BinderProvider {

    public static final String SERVER_BINDER_NAME = "server_binder";

    private ProcessCommandBinder binder;

    @Override
    public IBinder getBinder() {
        // The binder is created lazily, so repeated getBinder calls return one shared object.
        if (binder == null) {
            binder = new ProcessCommandBinder();
        }
        return binder;
    }

    @Override
    public String getBinderName() {
        return SERVER_BINDER_NAME;
    }
}
