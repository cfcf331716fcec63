/*
 * Handles the server reply to an exception-product add request for ExptionProductAddActivity: it
 * hides the loading indicator, parses the reply as JSON and shows its optDesc message. When
 * optFlag is "yes", it also closes the activity and posts "exceptionrefresh" on the default
 * EventBus; a failed request only shows a fixed error toast.
 */
package com.melnelio.activity.exception;

import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ExptionProductAddActivityClosure2 extends StringCallback {
    final ExptionProductAddActivity activity;

    ExptionProductAddActivityClosure2(ExptionProductAddActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(String response, int id) {
        Logger.b("tag", "返回订单列表 ->" + response);
        // Dismissed before parsing so the indicator closes even when the reply is not JSON.
        AppLoading.dismiss();
        JSONObject json = null;
        try {
            json = new JSONObject(response);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // Response was not valid JSON
        if (json == null) {
            return;
        }

        // Only the exact string "yes" counts as success; a missing optFlag yields "" and takes the
        // else branch, which still shows optDesc.
        if ("yes".equals(json.optString("optFlag"))) {
            ToasAlert.show(json.optString("optDesc"));
            this.activity.finish();
            // Subscribers react to this exact string, so renaming it breaks them.
            EventBus.getDefault().post("exceptionrefresh");
        }
        else {
            ToasAlert.show(json.optString("optDesc"));
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppLoading.dismiss();
        ToasAlert.show("连接服务器失败");
    }

    @Override
    public void onResponse(String response, int id) {
        this.handleResponse(response, id);
    }
}
