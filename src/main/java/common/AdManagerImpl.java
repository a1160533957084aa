package common;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad service SDK, which is not part of this build: it is set up with the app
 * name but serves no ad, so every request is answered with onNoAd.
 */
public class AdManagerImpl implements AdManager {

    private static String appName;

    protected final Context context;

    public static void setup(Context context, String name) {
        appName = name;
    }

    public AdManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void show(Activity activity, String slotId, int adCount, AdCallback callback) {
        if (callback != null) {
            callback.onNoAd();
        }
    }
}
