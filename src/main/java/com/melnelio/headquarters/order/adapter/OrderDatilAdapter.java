/*
 * Feeds order detail rows to a RecyclerView, inflating item_order_datil for each row and scaling
 * it with AutoUtils. bindItem writes nothing into the holder, so each row keeps the content of its
 * layout file. onCreateViewHolder and onBindViewHolder hand off to createHolder and bindItem.
 */
package com.melnelio.headquarters.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

public class OrderDatilAdapter extends RecyclerView.Adapter<OrderDatilAdapter$MyViewHolder> {
    Context context;

    /**
     * The listener argument is not stored, which is why OrderHeadDatilActivity can pass null.
     */
    public OrderDatilAdapter(Context context, OrderDatilAdapter$OnItemListener listener) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count is the constant 21, so 21 identical rows are shown.
        return 21;
    }

    public OrderDatilAdapter$MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_datil, parent, false);
        AutoUtils.autoSize(view);
        return new OrderDatilAdapter$MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderDatilAdapter$MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(OrderDatilAdapter$MyViewHolder holder, int position) {

    }

    @Override
    public OrderDatilAdapter$MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
