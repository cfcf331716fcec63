/*
 * Shows a fixed goods-list web page in a WebView with JavaScript and DOM storage on, and exposes a
 * bridge object to that page under the name "android". A loading indicator is shown at creation
 * and dismissed once page progress reaches 100. Each time a page on host scm.example finishes
 * loading, the page's callJs function is called with HttpBase.jsParam. Links to that host stay in
 * the WebView, and any other link goes to an external ACTION_VIEW handler. The back key steps
 * through WebView history before leaving the screen.
 */
package com.melnelio.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnelio.LoginActivity;
import com.melnelio.R;
import com.melnelio.application.MyApplication;
import com.melnelio.http.HttpBase;
import com.melnelio.widget.AppLoading;

public class VpH5Activity extends Activity {
/**
 * 使用WebView加载h5页面并与js交互
 */
	 WebView webView;
	 
	  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.webview_h5);
	 
	        webView = (WebView) findViewById(R.id.webView);
	        webView.getSettings().setSupportZoom(true);// 允许手势缩放
	        webView = (WebView) findViewById(R.id.webView);
	        webView.getSettings().setJavaScriptEnabled(true); // 这个必须要设置
	        webView.getSettings().setDomStorageEnabled(true);
	        webView.getSettings().setAllowFileAccessFromFileURLs(false);
	        webView.loadUrl("https://scm.example/scm/h5/page/goods/goodslist.jsp");
	 
	        // Page scripts reach this object as the global "android", and only methods marked
	        // @JavascriptInterface are callable from them.
	        webView.addJavascriptInterface(new JavaScriptinterface(this, this), "android");
	        
			final AppLoading loading = new AppLoading();
			loading.showInstance(VpH5Activity.this);
			
			// 初始化网页控件
			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int progress) {
					// Progress can reach 100 again on later loads or redirects, so dismissInstance
					// may be called more than once.
					if (progress == 100) {
						loading.dismissInstance();
					}
					super.onProgressChanged(view, progress);
				}
			});

			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					// 登录参数只传给本站页面
					if (!"scm.example".equals(Uri.parse(url).getHost())) return;

					final WebView view1 = view; 
					// Posting queues the script on the view's message queue so it runs after this
					// callback returns.
					view1.post(new Runnable() {
						@Override
						public void run() {
							// jsParam sits inside a single-quoted JavaScript string literal, so a
							// quote character in it would end the literal early.
							view1.loadUrl("javascript:callJs('" + HttpBase.jsParam + "')");
						}
					});
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// 其他网站交给浏览器打开, 不在带有 js 接口的本页面中打开
					if ("scm.example".equals(Uri.parse(url).getHost())) view.loadUrl(url);
					else startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					// Returning true in both branches stops the WebView's default navigation, so
					// same-host links load only through the explicit loadUrl above.
					return true;
				}
			});
	    }

	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // The key is consumed only when there is history to go back to. Otherwise the default
	        // handling finishes the activity.
	        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	            webView.goBack();
	            return true;
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	    public class JavaScriptinterface{
	    	final VpH5Activity activity;
	    	Context context;
	    	public JavaScriptinterface(VpH5Activity activity ,Context context) {
				this.activity = activity;
				this.context = context;
			}
	    	@JavascriptInterface
	    	  public void exitApp(){
	    		  // Stored login data is cleared before the login screen is launched, so that
	    		  // screen starts logged out.
	    		  HttpBase.clearLoginInfo(activity);
	    		  
	  			Intent intent = new Intent();
	  			intent.setClass(activity, LoginActivity.class);
	  			// NEW_TASK with CLEAR_TASK discards the current task, so pressing back on the
	  			// login screen cannot return here.
	  			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	  					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
	  			activity.startActivity(intent);
	  			
	  			// 关闭所有Activity
	  			MyApplication.instance.finishAllActivities();
	  			activity.finish();
	    	  }

	    }
}
