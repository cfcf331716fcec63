/*
 * Click listener that closes the owning OrderActivity through finish.
 */
package com.melnelio;

import android.view.View;

class OrderActivity$3 implements View.OnClickListener {
	final OrderActivity activity;
	
	OrderActivity$3(OrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
