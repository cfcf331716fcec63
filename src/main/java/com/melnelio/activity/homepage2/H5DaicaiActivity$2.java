/*
 * Chrome client that dismisses the loading indicator passed in once the page reports full
 * progress; the activity reference is stored but not used here.
 */
package com.melnelio.activity.homepage2;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melnelio.widget.AppLoading;

class H5DaicaiActivity$2 extends WebChromeClient {
    final H5DaicaiActivity activity;
    final AppLoading loading;

    H5DaicaiActivity$2(H5DaicaiActivity activity, AppLoading appLoading) {
        this.activity = activity;
        this.loading = appLoading;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only 100 counts as finished, so lower values leave the loading indicator shown; the
        // super call runs on every update.
        if (newProgress == 100) {
            loading.dismissInstance();
        }
        super.onProgressChanged(view, newProgress);
    }
}
