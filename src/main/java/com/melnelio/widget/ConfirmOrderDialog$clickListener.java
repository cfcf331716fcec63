/*
 * Dispatches button clicks to the owning dialog's listener by view id; other ids do nothing.
 */
package com.melnelio.widget;

import android.view.View;

import com.melnelio.R;

class ConfirmOrderDialog$clickListener implements View.OnClickListener {

	final ConfirmOrderDialog dialog;

	ConfirmOrderDialog$clickListener(ConfirmOrderDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The confirm button calls onConfirm and the cancel button calls onCancel.
		case R.id.bt_confirm: {
			// dialog.listener is read at click time, so it must be non-null before either button
			// is pressed.
			dialog.listener.onConfirm();
			break;
		}
		case R.id.bt_cancel: {
			dialog.listener.onCancel();
			break;
		}
		default:
			break;
		}

	}
}
