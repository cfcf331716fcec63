/*
 * Handles the reply to a request made by ConfirmActivity. It closes the loading indicator and
 * parses the body as JSON. When optFlag is "yes", Gson turns the shop field into a
 * DefaultContactShop that is handed to the activity's applyContactShop. Any other flag shows the
 * server's optDesc as a toast, and a network failure shows a fixed message.
 */
package com.melnelio;

import com.google.gson.Gson;
import com.melnelio.activity.shippingaddress.DefaultContactShop;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmActivity$7 extends StringCallback {
    final ConfirmActivity activity;

    ConfirmActivity$7(ConfirmActivity confirmActivity) {
        this.activity = confirmActivity;
    }

    @Override
    public void onResponse(String response, int id) {
        // Dismissed first, so the indicator closes on every reply, including bodies that fail to
        // parse.
        AppLoading.dismiss();
        Logger.a("app2.0", response);
        JSONObject json = null;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A body that is not JSON leaves nothing to read
        if (json == null) {
            return;
        }
        if ("yes".equals(json.optString("optFlag"))) {
            DefaultContactShop defaultContactShop = new Gson().fromJson(json.optString("shop"), DefaultContactShop.class);
            // A null object from Gson means there is no usable shop, so the user sees an error
            // toast and the activity is left as it was.
            if (defaultContactShop == null) {
                ToasAlert.show("获取数据错误,请重新登录！");
                return;
            }
            this.activity.applyContactShop(defaultContactShop);
            return;
        }
        ToasAlert.show(json.optString("optDesc"));
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
        // The failure path must also close the indicator, or it would stay on screen.
        AppLoading.dismiss();
        ToasAlert.show("连接服务器失败，请稍后再试！");
    }
}
