/*
 * Success listener for the password reset that FindWord2.resetPassword starts. A "yes" flag closes
 * the screen. Any other flag shows a fixed wrong-code message and ignores the server's optDesc. A
 * body that is not JSON shows the same failure text as the network error listener FindWord2$8.
 */
package com.melnelio;

import android.view.View;

import com.android.volley.Response;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class FindWord2$7 implements Response.Listener<String> {
    final FindWord2 activity;

    FindWord2$7(FindWord2 findWord2) {
        this.activity = findWord2;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        Logger.a("TAG", "返回保存密码结果+response -> " + response);
        try {
            if (new JSONObject(response).optString("optFlag").equals("yes")) {
                this.activity.errorText.setVisibility(View.INVISIBLE);
                // Since FindWord1 has already finished, finishing here closes the recovery flow.
                this.activity.finish();
                return;
            }
            this.activity.errorText.setVisibility(View.VISIBLE);
            this.activity.errorText.setText("验证码错误");
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.errorText.setVisibility(View.VISIBLE);
            this.activity.errorText.setText("重置密码失败");
        }
    }
}
