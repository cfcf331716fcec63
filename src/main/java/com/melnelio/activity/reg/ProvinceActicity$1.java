/*
 * Handles the province-list reply for ProvinceActicity. On an optFlag of "yes", it deserializes
 * the whole response body, not just "res", into a RegDataModel. It stores that model in
 * MyApplication.instance.regDataModel and shows it. Because of this cache, later openings of
 * ProvinceActicity skip the request.
 */
package com.melnelio.activity.reg;

import com.google.gson.Gson;
import com.melnelio.application.MyApplication;
import com.melnelio.model.RegDataModel;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ProvinceActicity$1 extends StringCallback {
    final ProvinceActicity activity;

    ProvinceActicity$1(ProvinceActicity provinceacticity) {
        super();
        activity = provinceacticity;
		
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToasAlert.show("连接服务器失败");
        AppLoading.dismiss();
    }

    @Override
    public void onResponse(String response, int id) {
        parseProvinces(response, id);
    }

    public void parseProvinces(String response, int id) {
        // The loading indicator closes before parsing, so every reply path hides it.
        AppLoading.dismiss();
        Logger.a("app2.0", response);
        JSONObject jsonObjectAll = null;
        try {
            jsonObjectAll = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            ToasAlert.show("连接服务器失败");
            return;
        }
        String flag = jsonObjectAll.optString("optFlag");
        JSONObject res = jsonObjectAll.optJSONObject("res");

        // Any flag other than "yes" only dismisses the indicator; no toast or list is shown.
        if (flag.equals("yes")) {
            RegDataModel regDataModel = null;
            Gson gson = new Gson();
            regDataModel = gson.fromJson(response, RegDataModel.class);

            // Caching must come before display, so a later loadProvinces finds the model and skips
            // the network.
            MyApplication.instance.regDataModel = regDataModel;
            activity.showProvinces(regDataModel);
        }
    }
}
