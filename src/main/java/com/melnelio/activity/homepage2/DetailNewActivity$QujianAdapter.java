/*
 * Lists tiered prices in a RecyclerView. Each RankPriceItem becomes one row that shows its
 * qty_price after a yuan sign and its quantity range with the shared unit appended. Rows are
 * inflated from qujian_item and resized through AutoUtils before their holder is built, and
 * onBindViewHolder fills them from the items list.
 */
package com.melnelio.activity.homepage2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.R;
import com.melnelio.model.RankPriceItem;
import com.melnelio.utils.AutoUtils;

import java.util.List;

public class DetailNewActivity$QujianAdapter extends RecyclerView.Adapter<DetailNewActivity$QujianAdapter$MyViewHolder> {

    final DetailNewActivity activity;
    public List<RankPriceItem> items;
    Context context;
    String unit;

    public DetailNewActivity$QujianAdapter(DetailNewActivity activity, Context context, List items, String unit) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.unit = unit;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DetailNewActivity$QujianAdapter$MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.qujian_item, null, false);
        AutoUtils.autoSize(view);
        return new DetailNewActivity$QujianAdapter$MyViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(DetailNewActivity$QujianAdapter$MyViewHolder holder, int position) {
        RankPriceItem item = items.get(position);
        holder.price.setText("￥" + item.qty_price);
        // An empty or null end_qty marks an open top tier. For example, begin 100 with unit "pcs"
        // shows "≥100pcs", while begin 10 and end 99 show "10-99pcs".
        if (TextUtils.isEmpty(item.end_qty))
            holder.qujian.setText("≥" + item.begin_qty + unit);
        else
            holder.qujian.setText(item.begin_qty + "-" + item.end_qty + unit);
    }
}
