package com.melnelio;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network error listener for the password reset; its text matches FindWord2$7's parse-failure
 * message.
 */
class FindWord2$8 implements Response.ErrorListener {
    final FindWord2 activity;

    FindWord2$8(FindWord2 findWord2) {
        this.activity = findWord2;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.errorText.setVisibility(View.VISIBLE);
        this.activity.errorText.setText("重置密码失败");
    }
}
