/*
 * Volley string request that carries an order id. When Volley asks for form parameters, it returns
 * the map ItemOrderListView.cancelParams builds for that id. The $4 and $5 listeners passed to the
 * constructor receive the reply and the error.
 */
package com.melnelio.activity.order;

import com.android.volley.toolbox.StringRequest;
import com.melnelio.widget.ItemOrderListView;

import java.util.Map;

class NewSearchOrderActivity$AllOrderAdapter$6 extends StringRequest {
    final NewSearchOrderActivity$AllOrderAdapter adapter;
    final String orderId;

    NewSearchOrderActivity$AllOrderAdapter$6(NewSearchOrderActivity$AllOrderAdapter adapter, int method, String url,
                                             NewSearchOrderActivity$AllOrderAdapter$4 listener, NewSearchOrderActivity$AllOrderAdapter$5 errorListener, String orderId) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.orderId = orderId;
    }

    @Override
    protected Map<String, String> getParams() {
        return ItemOrderListView.cancelParams(orderId);
    }
}
