package com.fenrevel.market.speed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.util.AppListManager;
import com.gamebox.shiba.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowPackageManager;

/** Installs games the way the system reports them, and logs in through the login screen. */
public abstract class SpeedTestBase extends AppTest {

    /** Like await, but lets frames run too (the main looper's clock moves on), so lists lay out new data. */
    protected static void awaitShown(BooleanSupplier condition) {
        awaitShown(10, condition);
    }

    protected static void awaitShown(int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    protected static void install(String packageName, String label, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = "1." + versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + ".apk";
        ShadowPackageManager packages = shadowOf(BoxApplication.instance.getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        BoxApplication.instance.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        await(() -> AppListManager.getInstance().containsPackage(packageName));
    }

    protected static void login() {
        BoxApplication.instance.runWhenPermitted(() -> { });
        BaseActivity login = startNext();
        ((EditText) login.findViewById(R.id.fragment_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.fragment_login_pwd)).setText("123456");
        login.findViewById(R.id.fragment_login_btn).performClick();
        await(() -> UserManager.getInstance().isLoggedIn());
        login.finish();
    }
}
