/*
 * Success listener for the account lookup that FindWord1.checkAccount starts. A "yes" flag stores
 * the account in the shared static HttpBase.account and opens FindWord2 with the returned res
 * value as the phone extra. Any other flag, or a body that is not JSON, shows an error on the same
 * screen.
 */
package com.melnelio;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.melnelio.http.HttpBase;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class FindWord1$3 implements Response.Listener<String> {
    final FindWord1 activity;
    final String account;

    FindWord1$3(FindWord1 findWord1, String account) {
        this.activity = findWord1;
        this.account = account;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        Logger.a("TAG", "返回帐号验证结果+response -> " + response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.optString("optFlag").equals("yes")) {
                this.activity.errorText.setVisibility(View.INVISIBLE);
                // Set before FindWord2 starts, because the password reset request there reads the
                // account from this static field rather than from the intent.
                HttpBase.account = this.account;
                Intent intent = new Intent();
                // FindWord2 fills its phone field from this extra unless the value is the literal
                // text "null".
                intent.putExtra("phone", json.optString("res"));
                intent.setClass(this.activity, FindWord2.class);
                this.activity.startActivity(intent);
                // Finishing means that backing out of FindWord2 skips the account screen.
                this.activity.finish();
                return;
            }
            this.activity.errorText.setVisibility(View.VISIBLE);
            this.activity.errorText.setText(json.optString("optDesc"));
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.errorText.setVisibility(View.VISIBLE);
            this.activity.errorText.setText("验证异常");
        }
    }
}
