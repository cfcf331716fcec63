/*
 * POST request for one order's receipt list. Its form body wraps the activity's orderCode in a
 * JSON "content" string and adds a version field, HttpBase.loginToken and the Android release
 * string.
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

class LogisticsActivity$4 extends StringRequest {
    final LogisticsActivity activity;

    LogisticsActivity$4(LogisticsActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        JSONObject jsonObject = new JSONObject();

        try {
            // orderCode is read when Volley builds the body, not when the request is created. A
            // null orderCode makes put drop the key, so "content" becomes "{}".
            jsonObject.put("orderCode", this.activity.orderCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("content", jsonObject.toString());
        map.put("version", "1");
        map.put("login_token", HttpBase.loginToken);
        map.put("deviceOS", "android-" + Build.VERSION.RELEASE);
        return map;
    }
}
