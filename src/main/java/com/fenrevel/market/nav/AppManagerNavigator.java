/*
 * Navigator for app-management screens. Each method packs its arguments into Intent extras and
 * hands a fragment class to ActivityLauncher, which picks the host activity and adds the titles.
 */
package com.fenrevel.market.nav;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.gamebox.shiba.R;
import com.fenrevel.market.fragment.misc.ApkManagerFragment;
import com.fenrevel.market.fragment.misc.AttentionWxFragment;
import com.fenrevel.market.fragment.misc.SignatureNoticeFragment;

public class AppManagerNavigator extends ActivityLauncher {

    public static void openAppDetail(Context context, String packageName) {
        Intent intent = new Intent();
        intent.putExtra(PACKAGE_NAME, packageName);
        // TRANSLUCENT 1 makes launchActivity choose TransparentActivity, and the title is left
        // empty.
        intent.putExtra(TRANSLUCENT, 1);
        launchActivity(context, SignatureNoticeFragment.class, "", intent);
    }

    public static void openWeChatAttention(Context context) {
        Intent intent = new Intent();
        launchActivity(context, AttentionWxFragment.class, getString(R.string.text_manager_attention_wx), intent);
    }

    public static void openApkManager(Context context, PackageInfo item) {
        Intent intent = new Intent();
        // PackageInfo is Parcelable, so the whole object travels under the DATA extra.
        intent.putExtra(DATA, item);
        launchActivity(context, ApkManagerFragment.class,
                getString(R.string.text_apk_manager), intent);
    }

}
