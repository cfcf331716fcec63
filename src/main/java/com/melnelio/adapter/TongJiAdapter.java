/*
 * Shows a fixed list of ten statistics rows in a RecyclerView. Each row is inflated from one
 * layout and scaled with AutoUtils, and its holder fields are filled through ButterKnife. Binding
 * writes only the position label, so the time, order id, status and detail views keep whatever
 * text the layout gives them.
 */
package com.melnelio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

import butterknife.ButterKnife;

public class TongJiAdapter extends RecyclerView.Adapter<TongJiAdapter.MyViewHolder> {

    Context context;

    public TongJiAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getItemCount() {
        // The count does not depend on any data, so there are always exactly ten rows.
        return 10;
    }

    public TongJiAdapter.MyViewHolder createHolder(ViewGroup parent, int viewType){
        MyViewHolder holder ;
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_gj_tongji, parent, false);
        AutoUtils.autoSize(view);
        holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(MyViewHolder holder, final int position){
        // Labels are one-based; for example, position 0 shows "1、" and position 9 shows "10、".
        holder.posTv.setText((position + 1)+"、");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

     /**
      * The fields are package-private so that TongJiAdapter$MyViewHolder$$ViewInjector can assign
      * them when ButterKnife.inject runs in the constructor.
      */
     static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView timeTv;
        TextView orderIdTv;
        TextView statusTv;
        TextView posTv;
        TextView detailTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
