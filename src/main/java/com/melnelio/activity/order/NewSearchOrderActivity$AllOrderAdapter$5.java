/*
 * Error listener for the order-cancel request: any Volley error shows a connection-failure toast,
 * with no retry, and the order list stays as it was.
 */
package com.melnelio.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melnelio.widget.ToasAlert;

class NewSearchOrderActivity$AllOrderAdapter$5 implements Response.ErrorListener {
    final NewSearchOrderActivity$AllOrderAdapter adapter;

    NewSearchOrderActivity$AllOrderAdapter$5(NewSearchOrderActivity$AllOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToasAlert.show("连接服务器失败");
    }
}
