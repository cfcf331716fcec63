/*
 * Handles the server reply to an invite-code check and opens the next registration screen. After
 * the indicator closes, the JSON envelope is parsed. When optFlag is "yes", the "res" object picks
 * the target. If is_self is "1", it opens RegVpActicity. Otherwise, if company_type is "3", it
 * opens regVpZbActicity. In any other case it opens Reg1Acticity. Each target gets its own set of
 * extras copied from res. A failed connection or an unparsable body shows a connection toast. Any
 * other flag shows a wrong-invite-code toast.
 */
package com.melnelio.activity.reg;

import android.content.Intent;

import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class Reg0Acticity$2 extends StringCallback {
    final Reg0Acticity activity;

    Reg0Acticity$2(Reg0Acticity reg0acticity) {
        super();
        activity = reg0acticity;
		
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppLoading.dismiss();
        ToasAlert.show("连接服务器失败");
    }

    @Override
    public void onResponse(String response, int id) {
        handleInviteResult(response, id);
    }

    public void handleInviteResult(String response, int id) {
        // The indicator closes first, so it also goes away on the parse-failure path.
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

        if (flag.equals("yes")) {
            JSONObject jsonObject = jsonObjectAll.optJSONObject("res");
            // For example, res {"is_self":"1","id":"12","company_type":"2"} opens RegVpActicity
            // with company_id "12", whatever company_type is.
            if ("1".equals(jsonObject.optString("is_self"))) {
                Intent intent = new Intent(activity, RegVpActicity.class);
                intent.putExtra("nm", jsonObject.optString("nm"));
                // Here the company id extra comes from the "id" key of res.
                intent.putExtra("company_id", jsonObject.optString("id"));
                intent.putExtra("company_type", jsonObject.optString("company_type"));
                intent.putExtra("realName", jsonObject.optString("realName"));
                intent.putExtra("realid", jsonObject.optString("realid"));
                activity.startActivity(intent);
            } else {
                // The type check runs only when is_self is not "1"; optString gives "" for a
                // missing key, which fails this check.
                if ("3".equals(jsonObject.optString("company_type"))) {
                    Intent intent = new Intent(activity, regVpZbActicity.class);
                    // In this branch the company id comes from the "company_id" key of res, not
                    // from "id".
                    intent.putExtra("company_id", jsonObject.optString("company_id"));
                    intent.putExtra("company_type", jsonObject.optString("company_type"));
                    intent.putExtra("promoter_name", jsonObject.optString("promoter_name"));
                    intent.putExtra("promoter_code", jsonObject.optString("promoter_code"));
                    activity.startActivity(intent);
                } else {
                    // This is the fallback for any type other than "3"; like the first branch, it
                    // takes company_id from "id".
                    Intent intent = new Intent(activity, Reg1Acticity.class);
                    intent.putExtra("nm", jsonObject.optString("nm"));
                    intent.putExtra("brand_name", jsonObject.optString("brand_name"));
                    intent.putExtra("company_id", jsonObject.optString("id"));
                    intent.putExtra("company_type", jsonObject.optString("company_type"));
                    intent.putExtra("realName", jsonObject.optString("realName"));
                    activity.startActivity(intent);
                }
            }
        } else {
            ToasAlert.show("填写邀请码错误");
        }
    }
}
