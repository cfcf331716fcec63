/*
 * Volley success listener for the login request. It closes the loading dialog and parses the JSON
 * reply. When "optFlag" is "yes", it saves the whole response through HttpBase.saveLoginInfo,
 * opens a home screen chosen by the account role and finishes the login activity. Any other flag
 * shows the server's "optDesc" in the error view, and unparseable JSON shows a generic failure
 * message.
 */
package com.melnelio;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.melnelio.activity.homepage2.MainActivity11;
import com.melnelio.driver.DriverHomePageActivity;
import com.melnelio.headquarters.HomePageActivity;
import com.melnelio.http.HttpBase;
import com.melnelio.vp.HomeVpActivity;
import com.melnelio.widget.AppLoading;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class LoginActivity$6 implements Response.Listener<String> {
    final LoginActivity activity;

    LoginActivity$6(LoginActivity activity) {
        this.activity = activity;
    }

    public void parseLoginResponse(String response) {
        // Closing the dialog before parsing means it goes away on every outcome, including the
        // JSON error path.
        AppLoading.dismiss();
        Logger.b("TAG", "返回登陆结果+response -> " + response);

        try {
            JSONObject jsonObject = new JSONObject(response);

            // 登陆结果
            String optFlag = jsonObject.optString("optFlag");
            // 用户角色："01" 为总部用户，"02" 为运送用户

            if (optFlag.equals("yes")) {
                this.activity.errorView.setVisibility(View.INVISIBLE);
                JSONObject resJson = jsonObject.optJSONObject("res");
                JSONObject accountJson = resJson.optJSONObject("account");
                String role = accountJson.optString("role");
                // "01" opens HomePageActivity, "02" DriverHomePageActivity and "0" HomeVpActivity.
                // Any other value opens MainActivity11, including the empty string that optString
                // returns when "role" is absent. Every branch saves the raw response before
                // starting its screen.
                if("01".equals(role)) {
                    HttpBase.saveLoginInfo(this.activity, response);
                    this.activity.startActivity(new Intent(this.activity, HomePageActivity.class));
                } else if("02".equals(role)) {
                    HttpBase.saveLoginInfo(this.activity, response);
                    this.activity.startActivity(new Intent(this.activity, DriverHomePageActivity.class));
                } else if("0".equals(role)) {
                    HttpBase.saveLoginInfo(this.activity, response);
                    this.activity.startActivity(new Intent(this.activity, HomeVpActivity.class));
                } else {
                    HttpBase.saveLoginInfo(this.activity, response);
                    this.activity.startActivity(new Intent(this.activity, MainActivity11.class));
                }

                // Finishing takes the login screen off the back stack, so pressing back on the
                // home screen does not return here.
                this.activity.finish();
            } else {
                this.activity.errorView.setVisibility(View.VISIBLE);
                String optDesc = jsonObject.optString("optDesc");
                this.activity.errorView.setText(optDesc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.errorView.setVisibility(View.VISIBLE);
            this.activity.errorView.setText("登录失败");
        }
    }

    @Override
    public void onResponse(String response) {
        parseLoginResponse(response);
    }
}
