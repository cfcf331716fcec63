/*
 * Handles the HTTP reply to an address deletion. A reply hides the loading indicator, then its
 * body is parsed as JSON; when optFlag is "yes" it posts a refresh event on the default EventBus
 * and shows a success toast. A connection error shows a failure toast and then hides the
 * indicator.
 */
package com.melnelio.activity.shippingaddress;

import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteAddressCallback extends StringCallback {
    final DeleteMenuItemClickListener callback;

    DeleteAddressCallback(DeleteMenuItemClickListener callback) {
        this.callback = callback;
    }

    public void parseResponse(String response, int id) {
        AppLoading.dismiss();
        Logger.a("app2.0", response);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Malformed JSON leaves jsonObject null, and any optFlag other than "yes", including a
        // missing one, also falls through with no toast.
        if (jsonObject != null && "yes".equals(jsonObject.optString("optFlag"))) {
            EventBus.getDefault().post(ShippingAddressActicity.refreshAction);
            ToasAlert.show("删除地址成功");
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToasAlert.show("连接服务器失败，请稍后再试！");
        AppLoading.dismiss();
    }

    @Override
    public void onResponse(String response, int id) {
        parseResponse(response, id);
    }
}
