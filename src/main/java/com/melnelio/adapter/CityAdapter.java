/*
 * Shows each city in a RegCityModel's res list as one RecyclerView row and hands a tapped city to
 * the listener given at construction. The model, context and listener are kept for the adapter's
 * lifetime. Both getItemCount and onBindViewHolder read res by position, so res must be non-null
 * and changes to it need the adapter notified. Each row inflates item_city, is scaled by
 * AutoUtils, and gets its titleView bound through ButterKnife.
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
import com.melnelio.model.RegCityModel;
import com.melnelio.utils.AutoUtils;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.MyViewHolder> {
    RegCityModel cityModel;
    Context      context;
    OnItemListener itemListener;

    public CityAdapter(RegCityModel cityModel, Context context,
                       OnItemListener itemListener) {
        super();
        this.cityModel = cityModel;
        this.context = context;
        this.itemListener = itemListener;
    }

    public interface OnItemListener {
        public void onCityClick(RegCityModel.City city);
    }

    @Override
    public int getItemCount() {
        return cityModel.res.size();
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
        View  view = LayoutInflater.from(context).inflate(R.layout.item_city, null);
        AutoUtils.autoSize(view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The city is captured as final so this row's click reports this row's city; rebinding a
        // recycled holder replaces the listener with one for its new city.
        final RegCityModel.City city = cityModel.res.get(position);
        holder.titleView.setText(city.title);
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onCityClick(city);
            }
        });

    }
}
