/*
 * Handles the reply to the group list query that fetchGroupCode starts. The loading overlay is
 * hidden on both error and reply, and a connection failure shows a toast. A JSON reply with
 * optFlag "yes" stores the first group's group_code in the activity, which the save button needs
 * before it will upload.
 */
package com.melnelio.activity.receipt;

import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LogisticsReceiptAddImgActivity$1 extends StringCallback {
    LogisticsReceiptAddImgActivity$1(LogisticsReceiptAddImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppLoading.dismiss();
        ToasAlert.show("连接服务器失败");
    }

    @Override
    public void onResponse(String response, int id) {
        this.parseGroupList(response, id);
    }

    public void parseGroupList(String response, int id) {
        Logger.b("tag", "返回订单列表 ->" + response);
        AppLoading.dismiss();

        JSONObject json = null;

        try {
            json = new JSONObject(response);
            if ("yes".equals(json.optString("optFlag"))) {
                JSONObject res = json.optJSONObject("res");
                JSONArray groupList = res.optJSONArray("groupList");
                // Only element 0 is read. An empty groupList makes get(0) throw JSONException,
                // which is caught below and leaves groupCode unchanged.
                JSONObject group = (JSONObject) groupList.get(0);
                activity.groupCode = group.optString("group_code");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final LogisticsReceiptAddImgActivity activity;
}
