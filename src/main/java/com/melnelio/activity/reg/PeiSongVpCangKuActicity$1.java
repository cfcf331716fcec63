/*
 * Handles the server reply to the warehouse-list request sent by
 * PeiSongVpCangKuActicity.loadWarehouses. It hides the loading indicator and reads the JSON
 * envelope. When optFlag is "yes", it turns the "res" text into a ck with Gson and passes it to
 * showWarehouses. Network errors, unparsable bodies and any other flag each end in a toast.
 */
package com.melnelio.activity.reg;

import com.google.gson.Gson;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class PeiSongVpCangKuActicity$1 extends StringCallback {
    final PeiSongVpCangKuActicity activity;

    PeiSongVpCangKuActicity$1(PeiSongVpCangKuActicity peisongvpcangkuacticity) {
        super();
        activity = peisongvpcangkuacticity;
		
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToasAlert.show("连接服务器失败");
        AppLoading.dismiss();
    }

    @Override
    public void onResponse(String response, int id) {
        parseWarehouses(response, id);
    }

    public void parseWarehouses(String response, int id) {
        // The indicator is dismissed before parsing, so it closes even when the body turns out not
        // to be JSON.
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
        String res = jsonObjectAll.optString("res");

        // Only the exact string "yes" counts as success; a missing or different flag shows the
        // failure toast.
        if (flag.equals("yes")) {
            ck warehouseList = null;

            Gson gson = new Gson();
            // Only the "res" value is handed to Gson, not the whole response body.
            warehouseList = gson.fromJson(res, ck.class);

            activity.showWarehouses(warehouseList);
        } else {
            ToasAlert.show("获取仓库列表失败");
        }
    }
}
