/*
 * Hosts a CustomWebView that loads the URL supplied by UrlPresenter and exposes a JavaScript
 * bridge to the page. Each page start records in trustedPage whether the page's host matches the
 * host of DownloadUrlConfig.SERVER_URL. Both the bridge's getToken and the token push in
 * onModeChanged check that flag before using UserManager's token. Bridge methods run on a WebView
 * background thread, so join, share, gotoLogin and onBackPressed post their work to mHandler. The
 * fragment registers with UserManager in loadData, and onDestroy unregisters it and tears down the
 * web view.
 */
package com.fenrevel.market.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.ss.android.LogUtil;
import com.gamebox.shiba.R;
import com.fenrevel.market.contract.user.MsgBaseView;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.js.ShiBaQQGroupJs;
import com.fenrevel.market.callback.SelectionModeCallback;
import com.fenrevel.market.presenter.manager.UrlPresenter;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.util.StatusBarHelper;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.network.http.util.DownloadUrlConfig;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.widget.CustomWebView;

import ken.android.view.FindView;

/**
 *  webView
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewFragment extends BaseToolbarFragment<UrlPresenter> implements
        SelectionModeCallback,
        MsgBaseView {
    @FindView(R.id.layout_webview)
    protected CustomWebView webView;
    private WebSettings webSettings;

    private long lastPressTime;
    /**
     * Set as each page starts: only a page on the app's own server may read the user's token.
     */
    private volatile boolean trustedPage;

    @Override
    protected String getName() {
        return "WebViewFragment";
    }

    @Override
    protected boolean hasLoadingView() {
        return true;
    }

    public void onPageStart() {

    }

    public void onPageFinish() {

    }

    public void onPageRetry() {

    }

    public void onPageRecover() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_webview;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        webSettings = webView.getSettings();

        webSettings.setAllowContentAccess(true);
        // File URLs may be loaded, but a page loaded from a file URL may not read other files or
        // other origins. The two restricting setters exist from API 16, which is why they sit
        // behind the version check.
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setAppCacheEnabled(true);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);

        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptEnabled(true);
        //是否允许通过js打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Together, overview mode and a wide viewport load a page that is wider than the screen
        // zoomed out to fit its width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // The hook runs after all the defaults above, so it can override any of them except the
        // layout algorithm, which is set right after it.
        configureSettings(webSettings);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The loading view stays up until onPageFinished calls hideLoading.
        showLoading();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                hideLoading();
                LogUtil.infoParts(getClass(), "onPageFinished:" + s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // The flag is recomputed on every page start, so navigating to another host clears
                // it again.
                trustedPage = isTrustedUrl(s);
                LogUtil.infoParts(getClass(), "onPageStarted:" + s);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                LogUtil.infoParts(getClass(), "onReceivedError---errorCode:" + errorCode + ", description:" + description
                        + ", failingUrl:" + failingUrl);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                LogUtil.infoParts(getClass(), "onLoadResource---url:" + s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtil.infoParts(getClass(), "consoleMessage:" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onConsoleMessage(String s, int i, String s1) {
                LogUtil.infoParts(getClass(), "message:" + s);
                super.onConsoleMessage(s, i, s1);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                LogUtil.infoParts(getClass(), "message:" + s1);
                return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                LogUtil.infoParts(getClass(), "onShowCustomView");
            }
        });
        // Page scripts reach this object under the name passed as the second argument, and only
        // its @JavascriptInterface methods are callable from them.
        webView.addJavascriptInterface(new ShiBaQQGroupJs() {
            @JavascriptInterface
            @Override
            public void join(final String key) {
                // The key is handed to PackageHelper on the main thread; join returns before that
                // work runs.
                HandlerUtils.post(mHandler, new Runnable() {
                    @Override
                    public void run() {
                        PackageHelper.getInstance().openQqQrCode(activity, key);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void share(final String title, final String desp, final String link) {
                HandlerUtils.post(mHandler, new Runnable() {
                    @Override
                    public void run() {
                        DialogManager.getInstance().showSimpleDialog(activity, title, desp, link);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void gotoLogin() {
                HandlerUtils.post(mHandler, new Runnable() {
                    @Override
                    public void run() {
                        UserNavigator.openLogin(activity);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public String getToken() {
                // Pages from other hosts get an empty string instead of the token. The flag is
                // read at call time, so the check follows the most recently started page.
                return trustedPage ? UserManager.getInstance().getToken() : "";
            }

            @JavascriptInterface
            @Override
            public boolean onBackPressed() {
                // The page gets true back at once. The fragment's own back handling runs later on
                // the main thread, where it either goes back in history or finishes the activity.
                HandlerUtils.post(mHandler, new Runnable() {
                    @Override
                    public void run() {
                       WebViewFragment.this.onBackPressed();
                    }
                });
                return true;
            }

            @JavascriptInterface
            @Override
            public int getSystemBarHeight() {
                // Converts StatusBarHelper's mActionBarHeight from pixels to dp by dividing by the
                // display density and truncating. For example, 168 px at density 3.0 gives 56.
                return (int) (StatusBarHelper.getInstance().mActionBarHeight / activity.getResources().getDisplayMetrics().density);
            }
        }, "shiba_qqgroup");
    }

    @Override
    protected void loadData() {
        super.loadData();
        UserManager.getInstance().addListener(this);
        webView.loadUrl(presenter.getUrl());
    }


    @Override
    public boolean onBackPressed() {
        // Back first walks the web history. Only when no history is left does it finish the
        // activity and return false.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        activity.finish();
        return false;
    }

    public void scrollBy(float x, float y) {
        webView.setTouchPoint(x, y);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeListener(this);
        // Setting the field to null after destroy keeps this teardown from running twice on the
        // same view.
        if (webView != null) {
            webView.loadUrl("");
            // Child views are removed and loading is stopped before destroy, because destroy must
            // be the last call made on the WebView.
            webView.removeAllViews();
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onModeChanged(int mode) {
        // Mode 1 on a page from the server host pushes the current token into the page through its
        // reloadPage function. Other modes, and pages from other hosts, do nothing.
        if (1 == mode && trustedPage) {
            // For example, token abc yields javascript:reloadPage("abc").
            String script = String.format("javascript:reloadPage(\"%s\")", UserManager.getInstance().getToken());
            // The empty callback discards whatever value the script returns.
            evaluateJavascript(script,new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {

                }
            });
        }
    }

    @RequiresApi(api = 19)
    public void evaluateJavascript(String script, ValueCallback resultCallback) {

        // evaluateJavascript exists from API 19. On older versions the javascript: URL is loaded
        // instead, which runs the script but never calls the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, resultCallback);
        } else {
            webView.loadUrl(script);
        }

    }

    private static boolean isTrustedUrl(String url) {
        String host = url != null ? Uri.parse(url).getHost() : null;
        return host != null && host.equalsIgnoreCase(Uri.parse(DownloadUrlConfig.SERVER_URL).getHost());
    }

    /**
     * Empty here. It is package-private, so only subclasses in this package can override it to
     * change the settings applied in initViews.
     */
    void configureSettings(WebSettings settings) {

    }
}
