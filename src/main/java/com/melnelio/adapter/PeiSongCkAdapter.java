/*
 * Lists the warehouses in a RegDataModel's warehouseList, one per RecyclerView row, and hands a
 * tapped warehouse to the listener given at construction. The row count and each binding both read
 * warehouseList by position, so data and that list must be non-null before the list is shown. Rows
 * reuse the item_city layout, scaled by AutoUtils, with ButterKnife binding titleView. Each row
 * shows the warehouse's eWmName.
 */
package com.melnelio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.R;
import com.melnelio.model.RegDataModel;
import com.melnelio.utils.AutoUtils;

public class PeiSongCkAdapter extends RecyclerView.Adapter<PeiSongCkAdapter.MyViewHolder> {
    RegDataModel data;
    Context      context;
    OnItemListener itemListener;

    /**
     * 初始化适配器
     * @param context 这个里面是一些上下文参数
     * @param itemListener 触发条目监听器。
     */
    public PeiSongCkAdapter(RegDataModel data, Context context,
                            OnItemListener itemListener) {
        super();
        this.context = context;
        this.itemListener = itemListener;
        this.data = data;
    }

    /**
     * Runs on the UI thread when a row is tapped, receiving the warehouse that row was last bound
     * to.
     */
    public interface OnItemListener {
        public void onWarehouseClick(RegDataModel.Warehouse warehouse);
    }

    @Override
    public int getItemCount() {
        return data.warehouseList.size();
    }
    static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView titleView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city, null);
        AutoUtils.autoSize(view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The warehouse is captured as final so the click listener reports this row's warehouse; a
        // recycled holder gets a new listener when it is bound to another position.
        final RegDataModel.Warehouse warehouse = data.warehouseList.get(position);
        holder.titleView.setText(warehouse.eWmName);
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onWarehouseClick(warehouse);
            }
        });
    }
}
