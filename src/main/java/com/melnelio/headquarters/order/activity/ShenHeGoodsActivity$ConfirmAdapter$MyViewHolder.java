/*
 * Row holder for the confirm adapter's list that keeps its adapter and the views of one row,
 * filled by ButterKnife from the item view at construction.
 */
package com.melnelio.headquarters.order.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

class ShenHeGoodsActivity$ConfirmAdapter$MyViewHolder extends RecyclerView.ViewHolder {
        TextView sp_name_tv;
        TextView sp_guig_tv;
        TextView daishou_num_tv;
        TextView jian;
        TextView jian_danwei;
        TextView dai_num;
        TextView dai_danwei;
        ImageView img;
        final ShenHeGoodsActivity$ConfirmAdapter adapter;

        public ShenHeGoodsActivity$ConfirmAdapter$MyViewHolder(ShenHeGoodsActivity$ConfirmAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            // ButterKnife finds the matching $$ViewInjector class by this class's name, so
            // renaming either breaks the binding.
            ButterKnife.inject(this, view);
        }
    }
