package com.melnelio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.melnelio.model.Order;
import com.melnelio.widget.ItemOrderListView;

class OrderActivity$OrderListAdapter extends BaseAdapter {
	final OrderActivity activity;
	
	OrderActivity$OrderListAdapter(OrderActivity activity) {
		this.activity = activity;
	}
	
	public Order getOrder(int i) {
		return this.activity.orders.get(i);
	}
	
	@Override
	public int getCount() {
		return this.activity.orders.size();
	}
	
	@Override
	public Object getItem(int i) {
		return getOrder(i);
	}
	
	@Override
	public long getItemId(int i) {
		return i;
	}
	
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		final Order order = getOrder(i);
		if (view == null) {
			view = new ItemOrderListView(this.activity.getBaseContext());
		}
		ItemOrderListView itemOrderListView = (ItemOrderListView) view;
		itemOrderListView.setValue(order);
		itemOrderListView.setListener(this.activity);
		ListView listView = (ListView) itemOrderListView.findViewById(R.id.order_list);
		listView.setOnItemClickListener(new OrderActivity$OrderListAdapter$1(this, order));
		
		return view;
	}
}
