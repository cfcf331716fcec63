/*
 * Handles the HTTP result for a callback built around the delete dialog's confirm listener. Either
 * way it dismisses the loading indicator and only acts on success. On success it parses the JSON
 * body, and when optFlag is "yes" it broadcasts the refresh action over EventBus and closes the
 * owning activity.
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

class ShippingAddressReadActicity$1$1 extends StringCallback {

/**
 * Outer confirm listener; it gives access to the activity that is closed after a successful reply.
 */
final ShippingAddressReadActicity$1 dialogListener;

    ShippingAddressReadActicity$1$1(ShippingAddressReadActicity$1 dialogListener)
{
        this.dialogListener = dialogListener;
        }

@Override
public void onError(Call call, Exception e, int id)
{
        ToasAlert.show("连接服务器失败，请稍后再试！");
        AppLoading.dismiss();
}

@Override
public void onResponse(String response, int id)
{
        this.handleResponse(response, id);
        }

        public void handleResponse(String response, int id)
        {
        AppLoading.dismiss();
        Logger.a("app2.0", response);
        JSONObject jsonObject = null;

        try
        {
        jsonObject = new JSONObject(response);
        }
        catch (JSONException e)
        {
        e.printStackTrace();
        }

        // A body that fails to parse leaves jsonObject null, and a missing optFlag reads as ""
        // through optString, so either case leaves the screen open with no message.
        if (jsonObject != null && "yes".equals(jsonObject.optString("optFlag")))
        {
        EventBus.getDefault().post(ShippingAddressActicity.refreshAction);
        this.dialogListener.activity.finish();
        }
        }
        }
