package com.fenrevel.market.user;

import static com.fenrevel.market.user.AccountTest.logIn;
import static com.fenrevel.market.user.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.helper2.AppSettings;
import com.fenrevel.market.js.ShiBaQQGroupJs;
import com.fenrevel.market.nav.AppManagerNavigator;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.nav.WelfareNavigator;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.util.prefs.CacheManager;
import com.fenrevel.market.util.prefs.ConfigManager;
import com.gamebox.shiba.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings, the follow-us page, web pages with their JS bridge, and the share dialog. */
public class SettingsTest extends AppTest {

    static BaseActivity openSettings() {
        SettingsNavigator.openSettings(BoxApplication.instance);
        return startNext();
    }

    @Test
    public void settingsRowsToggleStoredSettings() throws Exception {
        BaseActivity settings = openSettings();
        boolean wifi = AppSettings.getInstance().isDownByWifi();
        boolean del = AppSettings.getInstance().isInstallEndToDel();
        boolean notice = AppSettings.getInstance().isAppUpdateNotice();
        settings.findViewById(R.id.fragment_settings_download_only_by_wifi).performClick();
        settings.findViewById(R.id.fragment_settings_install_end_to_del_pkg).performClick();
        settings.findViewById(R.id.fragment_settings_common_app_update_notice).performClick();
        assertEquals(!wifi, AppSettings.getInstance().isDownByWifi());
        assertEquals(!del, AppSettings.getInstance().isInstallEndToDel());
        assertEquals(!notice, AppSettings.getInstance().isAppUpdateNotice());
        assertEquals(View.GONE, settings.findViewById(R.id.fragment_settings_logout).getVisibility());
        assertEquals("1.2.8", ((TextView) settings.findViewById(R.id.fragment_settings_common_box_update_desc)).getText().toString());

        settings.findViewById(R.id.fragment_settings_install_by_auto).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the notice over it
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        File apk = new File(CacheManager.getInstance().getApkDirPath(), "old.apk");
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        settings.findViewById(R.id.fragment_settings_common_clear_cache).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(loading.getWindow().getDecorView()).contains(settings.getString(R.string.dlg_loading_cache_clear)));
        assertFalse(apk.exists());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertFalse(loading.isShowing());
    }

    @Test
    public void logoutFromSettingsClearsLoginAndCloses() {
        logIn("13800000001", "123456");
        BaseActivity settings = openSettings();
        settings.findViewById(R.id.fragment_settings_logout).performClick();
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(settings.getString(R.string.toast_logout_success), toast());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void followUsPageShowsServerQrCode() {
        await(() -> !ConfigManager.getInstance().getAttentionWxQr().isEmpty());
        AppManagerNavigator.openWeChatAttention(BoxApplication.instance);
        BaseActivity page = startNext();
        View view = findAttention(page.getWindow().getDecorView());
        assertTrue(view.isShown());
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 70 * view.getResources().getDisplayMetrics().density - 4;
        // the press saves the QR code once the server's image has arrived
        await(() -> {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            return page.getString(R.string.toast_qr_save_success).equals(toast());
        });
    }

    static View findAttention(View v) {
        if (v instanceof com.fenrevel.market.widget.settings.AttentionWxView) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findAttention(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static ShiBaQQGroupJs openScorePage(BaseActivity[] page) {
        await(() -> !ConfigManager.getInstance().getUserScoreFreeUrl().isEmpty());
        WelfareNavigator.openMakeScore(BoxApplication.instance);
        page[0] = startNext();
        WebView web = page[0].findViewById(R.id.layout_webview);
        assertEquals(ConfigManager.getInstance().getUserScoreFreeUrl(), shadowOf(web).getLastLoadedUrl());
        // the web engine starts the page it was given
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        return (ShiBaQQGroupJs) shadowOf(web).getJavascriptInterface("shiba_qqgroup");
    }

    @Test
    public void webPageLoadsServerPageAndBridgeGivesTokenAndLogin() throws Exception {
        BaseActivity[] page = new BaseActivity[1];
        ShiBaQQGroupJs js = openScorePage(page);
        HttpURLConnection c = (HttpURLConnection) new URL(ConfigManager.getInstance().getUserScoreFreeUrl()).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith("text/html"));

        assertEquals("", js.getToken());
        js.gotoLogin();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        BaseActivity login = startNext();
        ((android.widget.EditText) login.findViewById(R.id.fragment_login_phone)).setText("13800000001");
        ((android.widget.EditText) login.findViewById(R.id.fragment_login_pwd)).setText("123456");
        login.findViewById(R.id.fragment_login_btn).performClick();
        await(login::isFinishing);
        assertEquals(UserManager.getInstance().getToken(), js.getToken());
        WebView web = page[0].findViewById(R.id.layout_webview);
        assertEquals("javascript:reloadPage(\"" + js.getToken() + "\")", shadowOf(web).getLastEvaluatedJavascript());

    }

    @Test
    public void pageOfAnotherSiteGetsNoToken() {
        BaseActivity[] page = new BaseActivity[1];
        ShiBaQQGroupJs js = openScorePage(page);
        WebView web = page[0].findViewById(R.id.layout_webview);
        // a link leads the web view to a page on another site
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://other.example/page.html", null);
        logIn("13800000001", "123456");
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("", js.getToken());
        assertEquals(null, shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void shareDialogCopiesLinkAndReportsMissingQq() {
        BaseActivity[] page = new BaseActivity[1];
        ShiBaQQGroupJs js = openScorePage(page);
        String link = server.baseUrl() + "share.html";
        js.share("积分活动", "快来赚积分", link);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dlg_share_qq).performClick();
        assertEquals("分享失败~", toast());
        assertFalse(dialog.isShowing());

        js.share("积分活动", "快来赚积分", link);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotEquals(dialog, second);
        second.findViewById(R.id.dlg_share_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) page[0].getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(page[0].getString(R.string.toast_copy_link_success), toast());

        js.share("积分活动", "快来赚积分", link);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog third = ShadowDialog.getLatestDialog();
        third.findViewById(R.id.dlg_share_wx_friend).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(third.isShowing());
    }
}
