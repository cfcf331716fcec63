/*
 * Two no-argument callbacks that the confirm-order click listener invokes, one per button.
 */
package com.melnelio.widget;

/**
 * 借口回调，在调用界面被该dialog的所有者实现
 */
public abstract interface ConfirmOrderDialog$ClickListenerInterface {
	public abstract void onCancel();

	public abstract void onConfirm();

}
