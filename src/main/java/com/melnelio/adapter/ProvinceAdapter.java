/*
 * Shows each entry of RegDataModel.res as one RecyclerView row and passes row clicks to a
 * listener. The framework calls onCreateViewHolder and onBindViewHolder, which hand off to
 * createItemHolder (inflate, size, inject) and bindViewHolder (set the title, attach a click
 * handler). The model list is read on every call and never copied, so the row count and bound rows
 * follow its current contents.
 */
package com.melnelio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.R;
import com.melnelio.model.RegDataModel;
import com.melnelio.model.RegDataModel.Province;
import com.melnelio.utils.AutoUtils;

public class ProvinceAdapter extends RecyclerView.Adapter {

    RegDataModel regData;

    Context context;

    ProvinceAdapter$OnItemListener listener;

    public ProvinceAdapter(RegDataModel model, Context context,ProvinceAdapter$OnItemListener listener){
        this.regData = model;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count comes from the held model's list each time, so a null model or a null res list
        // throws here.
        return regData.res.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only place holders are created, whatever
        // the view type.
        bindViewHolder((ProvinceAdapter$MyViewHolder) holder,position);
    }
    public ProvinceAdapter$MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent and false means the row takes no layout params from the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(
                R.layout.province_temp, null,false);
        AutoUtils.autoSize(view);
        ProvinceAdapter$MyViewHolder holder = new ProvinceAdapter$MyViewHolder(view);

        return holder;
    }

    public void bindViewHolder(ProvinceAdapter$MyViewHolder holder, int position){
        // position indexes regData.res directly, so position 2 shows the title of the third
        // province.
        final RegDataModel.Province province = regData.res.get(position);
        holder.priceView.setText(province.title);
        // A new listener is set on each bind and replaces the one left from the holder's previous
        // position, so a recycled row reports the province it now shows.
        holder.priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(province);
            }
        });

    }
}
