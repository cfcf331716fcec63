/*
 * Handles a failed login request by showing a connection-failure message in the login activity's
 * error view and closing the loading indicator.
 */
package com.melnelio;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melnelio.widget.AppLoading;
import com.orhanobut.logger.Logger;

class LoginActivity$7 implements Response.ErrorListener {
    final LoginActivity activity;

    LoginActivity$7(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.errorView.setVisibility(View.VISIBLE);
        this.activity.errorView.setText("连接服务器失败！");
        Logger.b("TAG", "登录异常 ");
        // Dismissing here keeps the loading overlay from staying up after a network failure.
        AppLoading.dismiss();
    }
}
