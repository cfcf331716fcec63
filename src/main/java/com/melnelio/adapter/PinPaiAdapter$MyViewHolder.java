/*
 * Row holder for a RecyclerView that keeps one TextView, priceView, which ButterKnife fills from
 * the item view while the holder is being built.
 */
package com.melnelio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class PinPaiAdapter$MyViewHolder
  extends RecyclerView.ViewHolder 
{

    TextView priceView;

    public PinPaiAdapter$MyViewHolder(View view)
    {
        super(view);
        // Injection runs in the constructor, so priceView is set before any adapter binds data to
        // the holder.
        ButterKnife.inject(this, view);
    }
}
