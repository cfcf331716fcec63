/*
 * Row holder for ModelAdapter that keeps one text view.
 */
package com.melnelio.headquarters.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class ModelAdapter$MyViewHolder extends RecyclerView.ViewHolder
{
    TextView    priceView;

    public ModelAdapter$MyViewHolder(View itemView)
    {
        super(itemView);
        // Fills priceView through ButterKnife, so the field is set once the constructor returns.
        ButterKnife.inject(this, itemView);
    }
}
