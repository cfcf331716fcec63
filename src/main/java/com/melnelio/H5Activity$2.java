/*
 * Keeps every link inside H5Activity's WebView: each URL is loaded in the same view, and returning
 * true stops the system from handing it to another app.
 */
package com.melnelio;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class H5Activity$2 extends WebViewClient {
    final H5Activity activity;

    H5Activity$2(H5Activity h5Activity) {
        this.activity = h5Activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
