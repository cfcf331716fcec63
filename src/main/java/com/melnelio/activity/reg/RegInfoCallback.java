/*
 * Handles the registration-info reply. It dismisses the loading overlay on success or error and
 * parses the body as JSON. When optFlag is "yes", Gson deserializes the same body into a
 * RegDataModel kept on MyApplication.instance.
 */
package com.melnelio.activity.reg;

import com.google.gson.Gson;
import com.melnelio.application.MyApplication;
import com.melnelio.model.RegDataModel;
import com.melnelio.widget.AppLoading;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class RegInfoCallback extends StringCallback {
    private final Reg1Acticity activity;

    RegInfoCallback(Reg1Acticity target) {
        this.activity = target;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppLoading.dismiss();
    }

    @Override
    public void onResponse(String response, int id) {
        AppLoading.dismiss();
        Logger.a("app2.0", response);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A body that is not valid JSON leaves jsonObject null, so the method returns after
        // printing the stack trace.
        if (jsonObject == null) {
            return;
        }
        // optString returns an empty string when optFlag is absent, so equals cannot throw, and
        // any value other than "yes" stores nothing.
        String flag = jsonObject.optString("optFlag");
        if (flag.equals("yes")) {
            RegDataModel regDataModel=new Gson().fromJson(response, RegDataModel.class);
            MyApplication.instance.regDataModel=regDataModel;
        }
    }
}
