/*
 * Volley error listener that, when its request fails, makes the FindWord1 error label visible and
 * fills it with a fixed message.
 */
package com.melnelio;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FindWord1$4 implements Response.ErrorListener {
    final FindWord1 activity;

    FindWord1$4(FindWord1 findWord1) {
        this.activity = findWord1;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.errorText.setVisibility(View.VISIBLE);
        this.activity.errorText.setText("验证异常");
    }
}
