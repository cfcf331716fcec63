/*
 * Request for the password reset that carries its form fields. It collects four values: the
 * account stored in HttpBase by FindWord1$3, the password passed twice through
 * HttpBase.encodePassword, the phone from the activity, and the code. Unlike the other requests,
 * it sends content, version and login_token but no deviceOS field.
 */
package com.melnelio;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.melnelio.http.HttpBase;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class FindWord2$9 extends StringRequest {
    final FindWord2 activity;
    final String password;
    final String code;

    /**
     * The order here is password before code, the reverse of FindWord2.resetPassword's parameters,
     * so callers must swap them when building it.
     */
    FindWord2$9(FindWord2 findWord2, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String password, String code) {
        super(method, url, listener, errorListener);
        this.activity = findWord2;
        this.password = password;
        this.code = code;
    }

    @Override
    protected Map<String, String> getParams() {
        JSONObject json = new JSONObject();
        try {
            // If FindWord1$3 has not stored an account first, this reads whatever HttpBase.account
            // holds at that moment.
            json.put("account", HttpBase.account);
            json.put("pwd", HttpBase.encodePassword(HttpBase.encodePassword(this.password)));
            // This is the phone received in the intent, not the text in the phone field, so edits
            // to that field are not sent.
            json.put("phone", this.activity.phone);
            json.put("yzm", this.code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the keys are logged, the password hash and the code stay out of the log
        Logger.b("tag", "传递参数" + json.names());
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("content", json.toString());
        hashMap.put("version", "1");
        hashMap.put("login_token", "123");
        return hashMap;
    }
}
