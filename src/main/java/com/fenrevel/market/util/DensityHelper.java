/*
 * Lazily created singleton that reads the display metrics of the application's default display
 * once and uses density and scaledDensity to convert between dp, sp and px. Construction attaches
 * BoxApplication.instance, so that must be set before the first getInstance call. dpToPx memoizes
 * its results in a concurrent map. The class also reads colors and drawables from the
 * application's resources.
 */
package com.fenrevel.market.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fenrevel.market.application.BoxApplication;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class DensityHelper extends BaseHelper {


    private static DensityHelper instance = null;

    private DisplayMetrics displayMetrics = null;

    private float density = 1.0F;

    private float scaledDensity = 1.0F;

    private Resources mResources = null;

    /**
     * Keys are the boxed Float dp values passed to dpToPx.
     */
    private ConcurrentMap<Object, Integer> pxCache = new ConcurrentHashMap<>();

    private DensityHelper() {
        attachApplication(BoxApplication.instance);
    }

    /**
     * Locks on every call, not only the first.
     */
    public static DensityHelper getInstance() {
        synchronized (DensityHelper.class) {
            if (null == instance) {
                instance = new DensityHelper();
            }
        }
        return instance;
    }

    @Override
    protected void attachApplication(Application application) {
        // The inherited ready flag makes attachment one-time, so later calls keep the first
        // application's metrics.
        if (ready) return;
        ready = true;

        mResources = application.getResources();
        super.attachApplication(application);

        displayMetrics = new DisplayMetrics();
        ((android.view.WindowManager) application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(
                displayMetrics);

        // Replaces the 1.0 defaults. The cache in dpToPx stays valid because these values never
        // change after attachment.
        density = displayMetrics.density;
        scaledDensity = displayMetrics.scaledDensity;
    }


    /**
     * Converts dp to px; results are cached per dp value.
     */
    public int dpToPx(float dp) {
        Integer intValue = pxCache.get(dp);
        if (intValue == null) {
            // Adds 0.5 before truncating, which rounds positive values half up. At density 2.75,
            // 10dp gives 27.5 + 0.5 = 28.
            intValue = (int) ((dp * density) + 0.5f);
            pxCache.put(dp, intValue);
        }
        return intValue;
    }

    public int pxToDp(Context context, float pxValue) {
        // Rounds the same way as dpToPx. For example, 100px at density 3 gives 33.33 + 0.5, which
        // becomes 33.
        return (int) (pxValue / density + 0.5f);
    }

    public float spToPx(Context context, float sp) {
        // Returns an unrounded float based on scaledDensity, which also reflects the user's font
        // scale.
        return sp * this.scaledDensity;
    }

    public float pxToSp(Context context, float px) {
        return (float) ((double) px / (double) scaledDensity);
    }

    public float getDensity(Context mContext) {
        return density;
    }

    public final DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    public int getColor(int id){
        return mResources.getColor(id);
    }

    public Drawable getDrawable(int id){
        return mResources.getDrawable(id);
    }
}
