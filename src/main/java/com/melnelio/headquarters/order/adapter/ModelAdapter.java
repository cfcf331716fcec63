/*
 * Shows one row per entry of items, where each entry is an "@"-separated string. The row's text
 * shows the part after the first "@", and tapping that text builds a listener object that holds
 * the whole entry. context and items must be set before the list lays out, because getItemCount
 * and createHolder read them.
 */
package com.melnelio.headquarters.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter$MyViewHolder> {
    Context context;
    String[] items;

    ModelAdapter$OnItemListener listener;

    @Override
    public int getItemCount() {
        // The row count is exactly the array length, so an empty array gives no rows.
        return items.length;
    }

    public ModelAdapter$MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_stock_model, parent, false);
        AutoUtils.autoSize(view);
        return new ModelAdapter$MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ModelAdapter$MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ModelAdapter$MyViewHolder holder, int position) {
        String item = items[position];
        String[] parts = item.split("@");
        holder.priceView.setText(parts[1]);
        // The full entry, not only the shown part, goes to the click listener.
        holder.priceView.setOnClickListener(new ModelAdapter$1(this, item));
    }

    @Override
    public ModelAdapter$MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
