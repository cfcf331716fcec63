/*
 * Click listener that keeps a reference to its order-list adapter in the adapter field.
 */
package com.melnelio.activity.order;

import android.view.View;

class NewSearchOrderActivity$AllOrderAdapter$1 implements View.OnClickListener {
    final NewSearchOrderActivity$AllOrderAdapter adapter;

    NewSearchOrderActivity$AllOrderAdapter$1(NewSearchOrderActivity$AllOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
