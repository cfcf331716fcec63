/*
 * Parses the logistics list response. When optFlag is yes, it stores handleStatus and batchNos on
 * the activity, creates or refreshes the list adapter, and recalculates freight.
 */
package com.melnelio;

import com.android.volley.Response;
import com.melnelio.widget.AppLoading;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class LogisticsActivity$2 implements Response.Listener<String> {
    final LogisticsActivity activity;

    LogisticsActivity$2(LogisticsActivity activity) {
        this.activity = activity;
    }

    public void handleReceiptList(String response) {
        Logger.b("tag", "返回物流信息列表 ->" + response);
        // This runs before parsing, so the loading indicator closes even when the flag is not yes
        // or parsing fails.
        AppLoading.dismiss();

        try {
            JSONObject jsonObject = new JSONObject(response);
            String optFlag = jsonObject.optString("optFlag");

            if (optFlag.equals("yes")) {
                JSONObject resJson = jsonObject.getJSONObject("res");
                this.activity.handleStatus = resJson.optString("handleStatus");

                this.activity.batchNos = resJson.getJSONArray("batchNos");

                // The adapter reads batchNos from the activity, so it is created only after
                // batchNos is set; later responses just notify it that the array was replaced.
                if (this.activity.adapter == null) {
                    this.activity.adapter = new LogisticsActivity$LogisticsAdapter(this.activity);
                    this.activity.listView.setAdapter(this.activity.adapter);
                } else {
                    this.activity.adapter.notifyDataSetChanged();
                }

                // 计算并刷新运费
                this.activity.updateFreight(this.activity.batchNos);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.b("TAG", "json解析异常");
        }

    }

    @Override
    public void onResponse(String response) {
        handleReceiptList(response);
    }
}
