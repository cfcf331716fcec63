/*
 * Opens OrderDetailActivity for the order captured at construction whenever any row of an item's
 * inner list is tapped, without consulting the clicked position.
 */
package com.melnelio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melnelio.model.Order;

class OrderActivity$OrderListAdapter$1 implements AdapterView.OnItemClickListener {
	final OrderActivity$OrderListAdapter adapter;
	final Order order;
	
	OrderActivity$OrderListAdapter$1(OrderActivity$OrderListAdapter adapter, Order order) {
		this.adapter = adapter;
		this.order = order;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(this.adapter.activity, OrderDetailActivity.class);
		Bundle bundle = new Bundle();
		// putSerializable takes only Serializable values, so Order must implement it; the extra
		// goes under the key "order".
		bundle.putSerializable("order", this.order);
		intent.putExtras(bundle);
		this.adapter.activity.startActivity(intent);
	}
}
