/*
 * Turns one semicolon-separated string into a RecyclerView list. Each row shows a single text
 * label and passes its item to the listener when tapped. The constructor splits the string once
 * into items, and that array fixes the item count. Creating a row inflates and resizes it, and
 * binding fills the price view and wires its click.
 */
package com.melnelio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

public class PinPaiAdapter extends RecyclerView.Adapter {

    String rawData;

    String[]items;

    Context context;

    PinPaiAdapter$OnItemListener listener;

    public PinPaiAdapter(String raw, Context context,PinPaiAdapter$OnItemListener listener){
        this.rawData = raw;
        this.context = context;
        this.listener = listener;

        // String.split drops trailing empty pieces, so "a;b;" gives two items, while an empty
        // string gives one empty item.
        items = raw.split(";");
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PinPaiAdapter$MyViewHolder) holder,position);
    }
    public PinPaiAdapter$MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.province_temp, null);
        AutoUtils.autoSize(view);
        PinPaiAdapter$MyViewHolder holder = new PinPaiAdapter$MyViewHolder(view);

        return holder;
    }

    // Each item is "<key>@<label>"; the label is shown and the whole item is reported on click
    public void bindViewHolder(PinPaiAdapter$MyViewHolder holder, int position){
        final String item = items[position];
        String[] values = item.split("@");
        // With no '@' the whole item is shown: "7@Red" shows "Red", and "7" shows "7".
        holder.priceView.setText(values.length > 1 ? values[1] : values[0]);
        holder.priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });

    }
}
