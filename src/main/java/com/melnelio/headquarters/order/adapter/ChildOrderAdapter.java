/*
 * Feeds rows to a RecyclerView: each row is small_item_order scaled by AutoUtils, and each bind
 * gives the row a click listener. onCreateViewHolder hands off to createHolder, and
 * onBindViewHolder hands off to bindItem.
 */
package com.melnelio.headquarters.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

public class ChildOrderAdapter extends RecyclerView.Adapter<ChildOrderAdapter$MyViewHolder> {

    Context context;

    /**
     * Only the context is stored; createHolder needs it for its LayoutInflater.
     */
    public ChildOrderAdapter(Context context, ChildOrderAdapter$OnItemListener listener) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count is the constant 21, so the list shows 21 rows whatever data exists.
        return 21;
    }

    public ChildOrderAdapter$MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing false lets the parent supply layout params while RecyclerView attaches the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.small_item_order, parent, false);
        AutoUtils.autoSize(view);
        return new ChildOrderAdapter$MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildOrderAdapter$MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ChildOrderAdapter$MyViewHolder holder, int position) {
        // Holders are recycled, so a fresh listener is set on the row each time it is bound.
        holder.itemView.setOnClickListener(new ChildOrderAdapter$1(this));

    }

    @Override
    public ChildOrderAdapter$MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
