/*
 * Handles the server reply to the receipt upload started by the save button. The loading overlay
 * is hidden either way, and a connection failure shows a toast. A reply with optFlag "yes" shows
 * its optDesc, closes the activity and posts the string "receiptsrefresh" on the default EventBus.
 */
package com.melnelio.activity.receipt;

import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class LogisticsReceiptAddImgActivity$3$1 extends StringCallback {
    LogisticsReceiptAddImgActivity$3$1(LogisticsReceiptAddImgActivity$3 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppLoading.dismiss();
        ToasAlert.show("连接服务器失败");
    }

    @Override
    public void onResponse(String response, int id) {
        this.handleSubmitResponse(response, id);
    }

    public void handleSubmitResponse(String response, int id) {
        Logger.b("tag", "返回订单列表 ->" + response);
        AppLoading.dismiss();

        JSONObject json = null;

        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // json stays null when parsing fails, so a malformed reply, like any flag other than
        // "yes", keeps the screen open with no message.
        if (json != null && "yes".equals(json.optString("optFlag"))) {
            ToasAlert.show(json.optString("optDesc"));
            this.owner.activity.finish();
            EventBus.getDefault().post("receiptsrefresh");
        }

    }

    final LogisticsReceiptAddImgActivity$3 owner;
}
