/*
 * Caches one list row's count, name and time text views so the adapter can fill them without
 * repeated lookups.
 */
package com.melnelio.widget;

import android.widget.TextView;

public final class ConfirmOrderDialog$HbAdapter$ViewHolder {

	public TextView countView;

	public TextView nameView;

	public TextView timeView;

	/**
	 * Owning adapter, fixed at construction and never reassigned.
	 */
	final ConfirmOrderDialog$HbAdapter adapter;

	public ConfirmOrderDialog$HbAdapter$ViewHolder(
			ConfirmOrderDialog$HbAdapter adapter) {
		this.adapter = adapter;
	}
}
