/*
 * Fills the web view field of a WebViewFragment by looking up R.id.layout_webview in the root
 * view, matching that field's @FindView annotation. The extras and listeners steps are empty, so
 * this lookup and its cast are all that construction does.
 */
package com.fenrevel.market.fragment;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.CustomWebView;

public class WebViewFragmentInjector {
    public WebViewFragmentInjector(WebViewFragment fragment, View view) {
        bindViews(fragment, view);
        bindExtras(fragment, view);
        bindListeners(fragment, view);
    }

    private void bindViews(WebViewFragment fragment, View view) {
        Object object = view.findViewById(R.id.layout_webview);
        fragment.webView = (CustomWebView) object;

    }

    private void bindExtras(WebViewFragment fragment, View view) {

    }

    private void bindListeners(WebViewFragment fragment, View view) {

    }

}
