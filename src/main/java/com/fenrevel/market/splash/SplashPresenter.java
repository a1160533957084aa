/*
 * Asks for storage permission through the application instance when the splash screen loads.
 */
package com.fenrevel.market.splash;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.base2.UploadPresenter;

public class SplashPresenter extends UploadPresenter {
    @Override
    public void load() {
        super.load();
        BoxApplication.instance.requestStorageWithToast(activity);
    }
}
