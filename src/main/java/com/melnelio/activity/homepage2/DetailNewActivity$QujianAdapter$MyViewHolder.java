/*
 * Row holder whose price and qujian text views are bound from the row view by ButterKnife.inject;
 * it also keeps a reference to the adapter that created it.
 */
package com.melnelio.activity.homepage2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class DetailNewActivity$QujianAdapter$MyViewHolder extends RecyclerView.ViewHolder {


    TextView price;
    TextView qujian;
    final DetailNewActivity$QujianAdapter adapter;

    public DetailNewActivity$QujianAdapter$MyViewHolder(DetailNewActivity$QujianAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
