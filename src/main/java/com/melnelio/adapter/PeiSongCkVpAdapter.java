/*
 * Lists the entries of the wm list inside the ck object passed in, one per RecyclerView row, and
 * hands a tapped ck.CkItem to the listener given at construction. The row count and each binding
 * both read wm by position, so the ck object and its wm list must be non-null when the list is
 * shown. Rows reuse the item_city layout, scaled by AutoUtils, with ButterKnife binding titleView.
 * Each row shows the item's wm_nm.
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
import com.melnelio.activity.reg.ck;
import com.melnelio.utils.AutoUtils;

public class PeiSongCkVpAdapter extends RecyclerView.Adapter<PeiSongCkVpAdapter.MyViewHolder> {
    ck            warehouseList;
    Context       context;
    OnItemListener itemListener;

    /**
     * 初始化适配器
     * @param context 这个里面是一些上下文参数
     * @param itemListener 触发条目监听器。
     */
    public PeiSongCkVpAdapter(ck warehouseList, Context context,
                            OnItemListener itemListener) {
        super();
        this.context = context;
        this.itemListener = itemListener;
        this.warehouseList = warehouseList;
    }

    /**
     * Runs on the UI thread when a row is tapped, receiving the item that row was last bound to.
     */
    public interface OnItemListener {
        public void onCkItemClick(ck.CkItem item);
    }

    @Override
    public int getItemCount() {
        return warehouseList.wm.size();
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
        // The item is captured as final so the click listener reports this row's item; rebinding a
        // recycled holder replaces the listener with one for its new item.
        final ck.CkItem item = warehouseList.wm.get(position);
        holder.titleView.setText(item.wm_nm);
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onCkItemClick(item);
            }
        });
    }
}
