package com.melnelio.activity.reg;

import android.view.View;

/**
 * Sends every click on the view it is attached to into the activity's onSelectProvinceClick,
 * passing along the clicked view.
 */
final class StoreAddressClickListener implements View.OnClickListener {
	private final regVpZbActicity activity;

	StoreAddressClickListener(regVpZbActicity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		activity.onSelectProvinceClick(view);
	}

}
