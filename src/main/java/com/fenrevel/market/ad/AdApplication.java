/*
 * Keeps one ad manager on a static AdApplication and routes ad requests to it. init gives that
 * object the host Application's context and runs its onCreate, which sets up AdManagerImpl with
 * the app name and creates the manager.
 */
package com.fenrevel.market.ad;

import android.app.Activity;
import android.app.Application;

import common.AdCallback;
import common.AdManager;
import common.AdManagerImpl;
import com.gamebox.shiba.R;

public class AdApplication extends Application {
    public static final AdApplication instance = new AdApplication();

    private AdManager adManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AdManagerImpl.setup(this, getResources().getString(R.string.app_name));
        adManager = new AdManagerImpl(this);
    }

    public static void showAd(Activity activity, String slotId, int adCount, AdCallback adAdapter) {
        if (instance.adManager != null) {
            instance.adManager.show(activity, slotId, adCount, adAdapter);
        } else {
            // Before init has run, the manager is null, so the request ends at once as no ad.
            adAdapter.onNoAd();
        }
    }

    public static void init(Application application) {
        instance.attachBaseContext(application);
        instance.onCreate();
    }

}
