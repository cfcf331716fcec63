/*
 * Click listener that opens OrderHeadDatilActivity, reading the adapter's context at click time.
 */
package com.melnelio.headquarters.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melnelio.headquarters.order.activity.OrderHeadDatilActivity;

class ChildOrderAdapter$1 implements View.OnClickListener
{
    final com.melnelio.headquarters.order.adapter.ChildOrderAdapter adapter;

    ChildOrderAdapter$1(com.melnelio.headquarters.order.adapter.ChildOrderAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        // The context is cast to Activity to start the screen, so the adapter must hold an
        // Activity context or this click throws ClassCastException; the Intent carries no extras.
        Intent intent = new Intent(adapter.context, OrderHeadDatilActivity.class);
        ((Activity) adapter.context).startActivity(intent);
    }
}
