/*
 * Click listener that opens SearchOrderActivity from OrderActivity. It uses an explicit Intent and
 * attaches no extras.
 */
package com.melnelio;

import android.content.Intent;
import android.view.View;

import com.melnelio.activity.order.SearchOrderActivity;

class OrderActivity$4 implements View.OnClickListener {
	final OrderActivity activity;
	
	OrderActivity$4(OrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
		public void onClick(View view) {
				Intent intent = new Intent(activity, SearchOrderActivity.class);
				activity.startActivity(intent);
		}
}
