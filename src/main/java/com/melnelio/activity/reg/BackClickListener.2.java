package com.melnelio.activity.reg;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	private final regVpZbActicity activity;

	BackClickListener(regVpZbActicity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		activity.onBackClick(view);
	}
}
