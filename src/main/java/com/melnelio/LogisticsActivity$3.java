/*
 * Handles a failed logistics list request by passing the error message and the error itself to
 * Logger.a, then dismissing the loading indicator.
 */
package com.melnelio;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melnelio.widget.AppLoading;
import com.orhanobut.logger.Logger;

class LogisticsActivity$3 implements Response.ErrorListener {
    final LogisticsActivity activity;

    LogisticsActivity$3(LogisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.a("TAG", "返回失败" + error.getMessage(), error);
        AppLoading.dismiss();
    }
}
