/*
 * Handles the reply to queryGroupSkuList. When optFlag is "yes", it turns the groupSkuList array
 * into a list of ExceptionProduct with Gson. It then puts a new adapter on the activity's list
 * view, which replaces whatever rows were shown before. Any other reply leaves the current list
 * untouched.
 */
package com.melnelio.activity.exception;

import com.google.gson.Gson;
import com.melnelio.activity.exception.bean.ExceptionProduct;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExptionSelectUpProductActivity$2 extends StringCallback {
    final ExptionSelectUpProductActivity activity;

    ExptionSelectUpProductActivity$2(ExptionSelectUpProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppLoading.dismiss();
        ToasAlert.show("连接服务器失败");
    }

    @Override
    public void onResponse(String response, int id) {
        parseProductList(response,id);
    }

    public void parseProductList(String response,int id){
        Logger.b("tag","返回订单列表 ->" + response);
        try {
            JSONObject json = new JSONObject(response);
            String optFlag = json.optString("optFlag");
            if("yes".equals(optFlag)){
                AppLoading.dismiss();
                // getJSONObject and getJSONArray throw JSONException when "res" or "groupSkuList"
                // is missing. That exception is caught below and only printed.
                JSONObject resJson = json.getJSONObject("res");
                JSONArray products = resJson.getJSONArray("groupSkuList");
                Gson gson = new Gson();
                // Gson needs the full generic list type to build ExceptionProduct elements, and it
                // reads that type from ExptionSelectUpProductActivity$2$1.
                List<ExceptionProduct> ps =  gson.fromJson(products.toString(),new ExptionSelectUpProductActivity$2$1(this).getType());
                activity.listView.setAdapter(new ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter(activity, activity, ps));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
