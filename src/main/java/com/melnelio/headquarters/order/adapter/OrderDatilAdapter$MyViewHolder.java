/*
 * Row holder for OrderDatilAdapter that keeps four text views.
 */
package com.melnelio.headquarters.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class OrderDatilAdapter$MyViewHolder extends RecyclerView.ViewHolder
{
    TextView productName;
    TextView specText;
    TextView priceText;
    TextView countText;

    public OrderDatilAdapter$MyViewHolder(View itemView)
    {
        super(itemView);
        // Binding runs in the constructor, so all four fields are filled before the adapter can
        // write data into this holder.
        ButterKnife.inject(this, itemView);
    }
}
