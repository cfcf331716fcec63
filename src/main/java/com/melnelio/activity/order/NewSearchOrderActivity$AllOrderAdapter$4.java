/*
 * Handles the reply to an order-cancel request. On optFlag "yes" it shows a success toast and
 * calls the activity's searchOrders with 1 to reload; otherwise it shows the server's optDesc.
 * Replies that cannot be parsed are only logged.
 */
package com.melnelio.activity.order;

import com.android.volley.Response;
import com.melnelio.widget.ToasAlert;

import org.json.JSONException;
import org.json.JSONObject;

class NewSearchOrderActivity$AllOrderAdapter$4 implements Response.Listener<String> {
    final NewSearchOrderActivity$AllOrderAdapter adapter;

    NewSearchOrderActivity$AllOrderAdapter$4(NewSearchOrderActivity$AllOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("yes".equals(json.optString("optFlag"))) {
                ToasAlert.show("取消订单成功");
                adapter.activity.searchOrders(1);
            } else {
                ToasAlert.show(json.optString("optDesc"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
