/*
 * Volley error listener for a request from the detail activity; it only logs the error message and
 * throwable, with no user feedback or retry.
 */
package com.melnelio.activity.homepage2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.orhanobut.logger.Logger;

class DetailNewActivity$9 implements Response.ErrorListener {
    final DetailNewActivity activity;

    DetailNewActivity$9(DetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.a("TAG", "返回失败" + error.getMessage(), error);
    }
}
