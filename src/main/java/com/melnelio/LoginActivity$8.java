/*
 * Login POST request whose form body carries a JSON "content" string. The JSON holds the account,
 * the password encoded twice through HttpBase.encodePassword and the push client id from
 * HttpBase.clientId. The body also adds version and token fields and the Android release string.
 */
package com.melnelio;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.melnelio.http.HttpBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LoginActivity$8 extends StringRequest {
    final String pwd;
    final String account;
    final LoginActivity activity;

    LoginActivity$8(LoginActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, String pwd, String account) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.pwd = pwd;
        this.account = account;
    }

    @Override
    protected Map<String, String> getParams() {
        JSONObject jsonObject = new JSONObject();
        String newPwd = HttpBase.encodePassword(this.pwd);
        // Only finalPwd goes into the body; the raw pwd and the once-encoded newPwd are never
        // sent.
        String finalPwd = HttpBase.encodePassword(newPwd);

        try {
            jsonObject.put("account", this.account);
            jsonObject.put("pwd", finalPwd);
            // LoginActivity.login sets clientId before queuing this request, and Volley builds the
            // body later, so the value sent is the one set at that call.
            jsonObject.put("cid", HttpBase.clientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("content", jsonObject.toString());
        map.put("version", "1");
        map.put("login_token", "123");
        // For example, Android release "10" yields "android-10".
        map.put("deviceOS", "android-" + Build.VERSION.RELEASE);
        return map;
    }
}
