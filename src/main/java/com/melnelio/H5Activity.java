/*
 * Shows a remote login page in a WebView with zoom and JavaScript on, covers it with a loading
 * overlay until loading completes, and maps the back key to page history.
 */
package com.melnelio;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melnelio.widget.AppLoading;

public class H5Activity extends Activity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setSupportZoom(true);
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl("http://web.shop.example/tmsweb/view/login.jsp");
        AppLoading appLoading = new AppLoading();
        appLoading.showInstance(this);
        // Replaces the plain chrome client set earlier, so only this one gets progress and closes
        // the overlay.
        webView.setWebChromeClient(new H5Activity$1(this, appLoading));
        webView.setWebViewClient(new H5Activity$2(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history; otherwise the key falls
        // through to default handling, which closes the activity.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }
}
