/*
 * Looks up four views in a source through ButterKnife's Finder, casts each to its widget type and
 * stores it in a field of an order-history activity. inject must run before those fields are read,
 * and reset nulls the same four fields afterwards.
 */
package com.melnelio.activity.order;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;

public class OrderHistoryActicity$$ViewInjector {
	public static void inject(Finder finder, final com.melnelio.activity.order.OrderHistoryActicity target, Object source) {
		// findRequiredView fails when the id is absent, and the quoted text names the field in
		// that error.
		target.listView = ((com.jingchen.pulltorefresh.PullableListView) finder.findRequiredView(source, R.id.order_ListView, "field 'order_ListView'"));
		target.backButton = ((android.widget.ImageView) finder.findRequiredView(source, R.id.backBt, "field 'backBt'"));
		target.titleView = ((android.widget.TextView) finder.findRequiredView(source, R.id.textView, "field 'textView'"));
		target.topLayout = ((android.widget.RelativeLayout) finder.findRequiredView(source, R.id.topLayout, "field 'topLayout'"));
	}

	/**
	 * Clears exactly the fields inject set, so the activity no longer holds the views.
	 */
	public static void reset(com.melnelio.activity.order.OrderHistoryActicity target) {
		target.listView = null;
		target.backButton = null;
		target.titleView = null;
		target.topLayout = null;
	}
}
