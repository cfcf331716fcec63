/*
 * Chrome client that dismisses the loading overlay once a page reports full progress.
 */
package com.melnelio;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melnelio.widget.AppLoading;

class H5Activity$1 extends WebChromeClient {
    final H5Activity activity;
    final AppLoading loading;

    H5Activity$1(H5Activity h5Activity, AppLoading appLoading) {
        this.activity = h5Activity;
        this.loading = appLoading;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // Only the value 100 dismisses the overlay, so partial progress leaves it showing, and any
        // later page that reaches 100 calls dismissInstance again.
        if (newProgress == 100) {
            this.loading.dismissInstance();
        }
        super.onProgressChanged(webView, newProgress);
    }
}
