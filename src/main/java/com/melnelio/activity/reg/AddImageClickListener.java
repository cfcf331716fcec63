/*
 * Forwards every click on the view it is attached to into the activity's onAddImageClick, passing
 * that view along.
 */
package com.melnelio.activity.reg;

import android.view.View;

final class AddImageClickListener implements View.OnClickListener {
	private final regVpZbActicity activity;

	AddImageClickListener(regVpZbActicity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		activity.onAddImageClick(view);
	}

}
