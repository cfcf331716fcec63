/*
 * Holder for a Qrsh row with seven TextViews and one CheckBox, all filled by ButterKnife.inject in
 * the constructor from the item view.
 */
package com.melnelio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

class QrshAdapter$MyViewHolder
  extends RecyclerView.ViewHolder 
{

    TextView nameView;

    TextView daishouNumView;

    TextView jianView;
    
    TextView jianUnitView;

    TextView daiNumView;
    
    TextView daiUnitView;

    TextView styleView;

    /**
     * The only field that is not a TextView; its injector casts the found view to CheckBox.
     */
    CheckBox checkBox;

    public QrshAdapter$MyViewHolder(View view)
    {
        super(view);
        ButterKnife.inject(this, view);
    }
}
