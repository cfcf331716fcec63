package com.melnelio.activity.reg;

import android.view.View;

/**
 * Routes every click on the view it is attached to into the activity's onDeleteImageClick, passing
 * the clicked view through.
 */
final class DeleteImageClickListener implements View.OnClickListener {
	private final regVpZbActicity activity;

	DeleteImageClickListener(regVpZbActicity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		activity.onDeleteImageClick(view);
	}

}
