/*
 * Handles the reply to the group-list request that loadGroupCode starts. On failure it hides the
 * loading dialog and shows a connection-error toast. When optFlag is "yes", it takes the
 * group_code of the first group, stores it on the activity and shows it. It then chains into
 * loadProductsByOrder, using the price type captured when the callback was built.
 */
package com.melnelio.activity.exception;

import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExptionSelectUpProductActivity$1 extends StringCallback {
    final ExptionSelectUpProductActivity activity;

    final  String priceType;

    ExptionSelectUpProductActivity$1(ExptionSelectUpProductActivity activity, String priceType) {
        this.activity = activity;
        this.priceType = priceType;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppLoading.dismiss();
        ToasAlert.show("连接服务器失败");
    }

    @Override
    public void onResponse(String response, int id) {
        parseGroupList(response,id);
    }

    public void parseGroupList(String response,int id){
        Logger.b("tag","返回订单列表 ->" + response);
        AppLoading.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            String optFlag = json.optString("optFlag");
            if("yes".equals(optFlag)){
                JSONObject resJson = json.optJSONObject("res");
                JSONArray groupList = resJson.optJSONArray("groupList");
                // Only the first group is used. An empty groupList makes get(0) throw
                // JSONException, which is only printed, so no product request follows.
                JSONObject curJson = (JSONObject)groupList.get(0);
                // Kept on the activity so that an "exceptionrefresh" event reloads this group
                // rather than the group_code from the intent.
                activity.fetchedGroupCode = curJson.optString("group_code");
                activity.orderCodeText.setText("运单编号:" + activity.fetchedGroupCode);
                activity.loadProductsByOrder(priceType,activity.fetchedGroupCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
