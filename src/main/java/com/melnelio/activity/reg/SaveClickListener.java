package com.melnelio.activity.reg;

import android.view.View;

/**
 * Passes every click on the view it is attached to straight to the activity's onSaveClick with
 * that view.
 */
final class SaveClickListener implements View.OnClickListener {
	private final regVpZbActicity activity;

	SaveClickListener(regVpZbActicity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		activity.onSaveClick(view);
	}

}
