package com.melnelio.activity.homepage2.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.model.RankPriceItem;
import com.melnelio.utils.AutoUtils;

import java.util.List;

public class AddNumCartPop$QujianAdapter extends RecyclerView.Adapter
{
	final AddNumCartPop pop;
	public List<RankPriceItem> items;
	Context context;
	  String unit;
    
	public AddNumCartPop$QujianAdapter(AddNumCartPop pop, Context context, List<RankPriceItem> items, String unit)
	{
		this.pop = pop;
		this.context = context;
		this.items = items;
		this.unit = unit;
	}
	@Override
	public int getItemCount() {
		return items.size();
	}
    public AddNumCartPop$QujianAdapter$MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(2130968617, null, false);
		AutoUtils.autoSize(view);
		return new AddNumCartPop$QujianAdapter$MyViewHolder(this, view);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		 bindItem((AddNumCartPop$QujianAdapter$MyViewHolder)holder, position);
	}
	public void bindItem(AddNumCartPop$QujianAdapter$MyViewHolder holder, int position)
	{
		RankPriceItem rankPriceItem = items.get(position);
		holder.priceView.setText("￥"+rankPriceItem.qty_price);
		// no upper bound: show as "≥ begin"
		if(TextUtils.isEmpty(rankPriceItem.end_qty))
		{
			holder.qujianView.setText("≥"+rankPriceItem.begin_qty+unit);
		}
		else
		{
			holder.qujianView.setText(rankPriceItem.begin_qty+"-"+rankPriceItem.end_qty+unit);
		}
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return createItemHolder( parent, viewType);
	}
}
