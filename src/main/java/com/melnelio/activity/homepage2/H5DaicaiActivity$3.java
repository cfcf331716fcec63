/*
 * Web client that keeps link navigation inside the same WebView by loading each URL itself and
 * returning true, so no other app handles it.
 */
package com.melnelio.activity.homepage2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class H5DaicaiActivity$3 extends WebViewClient {
    final H5DaicaiActivity activity;

    H5DaicaiActivity$3(H5DaicaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
