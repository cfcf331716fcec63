/*
 * Forwards a menu click to the order-list activity's onNemuItemClick, passing the menu item and
 * order captured when the listener was created, so each button acts on its own row's order.
 */
package com.melnelio.activity.order;

import android.view.View;

import com.melnelio.activity.order.bean.NemuItem;
import com.melnelio.model.Order;

class NewSearchOrderActivity$AllOrderAdapter$2 implements View.OnClickListener {
    final NewSearchOrderActivity$AllOrderAdapter adapter;
    final NemuItem item;
    final Order order;

    NewSearchOrderActivity$AllOrderAdapter$2(NewSearchOrderActivity$AllOrderAdapter adapter, NemuItem item, Order order) {
        this.adapter = adapter;
        this.item = item;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.onNemuItemClick(item, order);
    }
}
