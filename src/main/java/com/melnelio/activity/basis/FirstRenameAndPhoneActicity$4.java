/*
 * Network callback for a verification-code request that reports the outcome with a toast.
 * onResponse hands the raw body to parseCodeResult, which parses it as JSON and compares its
 * optFlag value with "yes". onError has an empty body, so a failed call shows no toast.
 */
package com.melnelio.activity.basis;

import com.melnelio.widget.ToasAlert;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class FirstRenameAndPhoneActicity$4 extends StringCallback {
final FirstRenameAndPhoneActicity activity;
FirstRenameAndPhoneActicity$4(FirstRenameAndPhoneActicity activity) {
super();
this.activity = activity;
}

    public void parseCodeResult(String response, int id) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);

            if (jsonObject.getString("optFlag").equals("yes")) {

                ToasAlert.show("获取验证码成功");

            } else {
                ToasAlert.show("获取验证码失败");
            }

        } catch (JSONException e) {
            // A body that is not JSON or lacks optFlag ends up here and is only logged, so no
            // toast appears.
            e.printStackTrace();
        }


    }

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                parseCodeResult(response, id);
                }
                }
