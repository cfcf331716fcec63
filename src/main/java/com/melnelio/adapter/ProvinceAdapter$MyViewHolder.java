/*
 * Province row holder whose priceView is filled by ButterKnife.inject in the constructor, so
 * ProvinceAdapter can set text on it straight away.
 */
package com.melnelio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class ProvinceAdapter$MyViewHolder
  extends RecyclerView.ViewHolder 
{

    TextView priceView;

    public ProvinceAdapter$MyViewHolder(View view)
    {
        super(view);
        ButterKnife.inject(this, view);
    }
}
