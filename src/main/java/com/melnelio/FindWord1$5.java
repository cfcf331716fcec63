/*
 * Request for the account lookup that carries its form fields. Volley reads getParams to build the
 * POST body: the account is wrapped in a JSON object sent as the content field, next to fixed
 * version and login_token values and the device OS.
 */
package com.melnelio;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class FindWord1$5 extends StringRequest {
    final FindWord1 activity;
    final String account;

    FindWord1$5(FindWord1 findWord1, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String account) {
        super(method, url, listener, errorListener);
        this.activity = findWord1;
        this.account = account;
    }

    @Override
    protected Map<String, String> getParams() {
        JSONObject json = new JSONObject();
        try {
            // If put fails, the exception is only printed and content is sent without the account
            // key.
            json.put("account", this.account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("content", json.toString());
        hashMap.put("version", "1");
        hashMap.put("login_token", "123");
        // Built from the OS release string, so Android 9 gives "android-9".
        hashMap.put("deviceOS", "android-" + Build.VERSION.RELEASE);
        return hashMap;
    }
}
