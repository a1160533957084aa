package common;

import android.app.Activity;

/**
 * Shows ads for an ad slot.
 */
public interface AdManager {

    void show(Activity activity, String slotId, int adCount, AdCallback callback);
}
