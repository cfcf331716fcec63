/*
 * Exposes one method to the page's JavaScript. When the page calls clickAD, an "IndexRefresh"
 * string event is posted on the default EventBus for any subscribers, and then the hosting
 * activity is closed.
 */
package com.melnelio.activity.homepage2;

import android.content.Context;
import android.webkit.JavascriptInterface;

import de.greenrobot.event.EventBus;

//Webview & js 交互
public class H5DaicaiActivity$JavaScriptinterface {

    final H5DaicaiActivity activity;
    Context context;

    /**
     * Instantiate the interface and set the context
     */
    public H5DaicaiActivity$JavaScriptinterface(H5DaicaiActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @JavascriptInterface
    public void clickAD() {

        EventBus.getDefault().post("IndexRefresh");

        activity.finish();
    }

}
