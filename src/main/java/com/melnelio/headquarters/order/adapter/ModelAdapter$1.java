/*
 * Click listener that hands one row's string to the adapter's listener.
 */
package com.melnelio.headquarters.order.adapter;

import android.view.View;

class ModelAdapter$1 implements View.OnClickListener
{
    final com.melnelio.headquarters.order.adapter.ModelAdapter adapter;
    final String item;

    ModelAdapter$1(com.melnelio.headquarters.order.adapter.ModelAdapter adapter, String item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        // adapter.listener is read at click time and must be set by then, or this call throws
        // NullPointerException.
        adapter.listener.onItemClick(item);
    }
}
