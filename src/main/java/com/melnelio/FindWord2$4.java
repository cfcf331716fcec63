/*
 * Success listener for the verification-code request that FindWord2.sendCode starts. A "yes" flag
 * only hides the error text. Any other flag shows the server's optDesc, and a body that is not
 * JSON shows the same fixed text that the network error listener FindWord2$5 uses.
 */
package com.melnelio;

import android.view.View;

import com.android.volley.Response;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class FindWord2$4 implements Response.Listener<String> {
    final FindWord2 activity;

    FindWord2$4(FindWord2 findWord2) {
        this.activity = findWord2;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        Logger.a("TAG", "返回验证码成功+response -> " + response);
        try {
            JSONObject json = new JSONObject(response);
            // optString returns an empty string for a missing key, so a reply without optFlag
            // takes the error path instead of throwing.
            if (json.optString("optFlag").equals("yes")) {
                this.activity.errorText.setVisibility(View.INVISIBLE);
                return;
            }
            this.activity.errorText.setVisibility(View.VISIBLE);
            this.activity.errorText.setText(json.optString("optDesc"));
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.errorText.setVisibility(View.VISIBLE);
            this.activity.errorText.setText("短信验证码获取失败");
        }
    }
}
