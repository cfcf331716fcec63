/*
 * Restores the normal arrow drawable when the category popup closes, undoing the pressed arrow
 * shown on opening.
 */
package com.melnelio;

import android.widget.PopupWindow;

class OrderActivity$6$2 implements PopupWindow.OnDismissListener {
	final OrderActivity$6 owner;
	
	OrderActivity$6$2(OrderActivity$6 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDismiss() {
		this.owner.activity.arrowImage.setImageResource(R.drawable.ic_jiantou_nor);
	}
}
