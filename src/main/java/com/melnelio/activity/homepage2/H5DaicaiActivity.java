/*
 * Shows a goods-adding web page in a WebView, with the account held in HttpBase and a device
 * marker passed in the query string. JavaScript is turned on and the bridge object is registered
 * under the name "goods" before the page loads, so the page can post a refresh and close this
 * screen. The back key steps back through the web history before it leaves the activity.
 */
package com.melnelio.activity.homepage2;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.melnelio.R;
import com.melnelio.http.HttpBase;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;

public class H5DaicaiActivity extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        AutoUtils.autoSize(this);
        ImageView backBTN = (ImageView) findViewById(R.id.detailBackBTN);
        AppUtils.expandTouchArea(backBTN, 30, 30, 50, 50);
        backBTN.setOnClickListener(new H5DaicaiActivity$1(this));

        webView = (WebView) findViewById(R.id.help_webView);

        //设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        webView = (WebView) findViewById(R.id.help_webView);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new H5DaicaiActivity$JavaScriptinterface(this, this), "goods");

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        String url = "http://scm.example/scm/product/goodsAdd.do?" + "account=" + HttpBase.account + "&deviceOS=AD";
        webView.loadUrl(url);

        // The loading indicator is shown here and handed to the chrome client that is set next,
        // which receives page progress.
        final AppLoading appLoading = new AppLoading();
        appLoading.showInstance(this);
        // This client replaces the plain WebChromeClient set earlier, because a WebView holds only
        // one chrome client at a time.
        webView.setWebChromeClient(new H5DaicaiActivity$2(this, appLoading));

        webView.setWebViewClient(new H5DaicaiActivity$3(this));


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only moves within the WebView while it has history; otherwise the default handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
