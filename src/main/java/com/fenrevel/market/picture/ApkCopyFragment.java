/*
 * Reads a PackageInfo from the arguments and offers two actions on that package's installed APK.
 * It can copy the file from its source directory to a cache path named by label and version, or
 * hand the file to a share helper. loadArguments must run first, because both actions read
 * packageInfo and appLabel.
 */
package com.fenrevel.market.picture;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.util.prefs.CacheManager;

import java.io.File;
import java.io.FileInputStream;

public class ApkCopyFragment extends UploadPresenter {

    private PackageInfo packageInfo;
    private String appLabel;

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        packageInfo = bundle.getParcelable("data");
        try {
            // If loading the label throws, the package name is used instead, so appLabel is set as
            // long as packageInfo is non-null.
            appLabel = packageInfo.applicationInfo.loadLabel(activity.getPackageManager()).toString();
        } catch (Exception ex) {
            appLabel = packageInfo.packageName;
        }
    }

    public void copyToSdCard() {
        // Any exception while opening the source, resolving the target path or copying is caught
        // and turned into the failure toast. The success toast shows only if the copy returns
        // normally.
        try {
            FileUtils.copyStreamToFile(new FileInputStream(packageInfo.applicationInfo.sourceDir),
                    new File(CacheManager.getInstance().getApkPath(appLabel, packageInfo.versionName)), true);
            ToastHelper.getInstance().showShortToast("APK复制到SD卡成功");
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastHelper.getInstance().showShortToast("APK复制到SD卡失败");
        }
    }

    public void installApk() {
        try {
            ViewUtils.shareFile(activity, new File(packageInfo.applicationInfo.sourceDir));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onExtraAction() {
    }
}
