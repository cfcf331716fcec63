/*
 * Binds the activity's shared orders list to whichever list view it is set on. Count and items are
 * read from activity.orders on each call, so a list replaced by a callback is seen once the
 * adapter is rebuilt or notified.
 */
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
	
	public Order getOrder(int position) {
		return this.activity.orders.get(position);
	}
	
	@Override
	public int getCount() {
		return this.activity.orders.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever page 1 replaces the list.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Order order = getOrder(position);
		// Only a null convertView builds a new ItemOrderListView; otherwise the recycled row is
		// reused.
		if (convertView == null) {
			convertView = new ItemOrderListView(this.activity.getBaseContext());
		}
		ItemOrderListView itemOrderListView = (ItemOrderListView) convertView;
		itemOrderListView.setValue(order);
		itemOrderListView.setListener(this.activity);
		ListView listView = (ListView) itemOrderListView.findViewById(R.id.order_list);
		// Rebound on every call, so a recycled row opens the order it now shows rather than its
		// previous one.
		listView.setOnItemClickListener(new OrderActivity$OrderListAdapter$1(this, order));
		
		return convertView;
	}
}
