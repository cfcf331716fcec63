/*
 * Request for the verification code that carries its form fields. Volley reads getParams to build
 * the POST body: the phone number is wrapped in a JSON object sent as content, with the same
 * version, login_token and deviceOS fields as the account lookup in FindWord1$5.
 */
package com.melnelio;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class FindWord2$6 extends StringRequest {
    final FindWord2 activity;
    final String phone;

    FindWord2$6(FindWord2 findWord2, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String phone) {
        super(method, url, listener, errorListener);
        this.activity = findWord2;
        this.phone = phone;
    }

    @Override
    protected Map<String, String> getParams() {
        JSONObject json = new JSONObject();
        try {
            // A null phone removes the key rather than storing a JSON null, so content would then
            // be a JSON object without phone.
            json.put("phone", this.phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("content", json.toString());
        hashMap.put("version", "1");
        hashMap.put("login_token", "123");
        hashMap.put("deviceOS", "android-" + Build.VERSION.RELEASE);
        Logger.b("tag", json.toString());
        return hashMap;
    }
}
