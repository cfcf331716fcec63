/*
 * Pull listener for the order list. Each callback reloads orders for the activity's requestState
 * and passes a different third argument to loadOrdersByState: 1 or 2.
 */
package com.melnelio;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout.OnPullListener;

class OrderActivity$2 implements PullToRefreshLayout.OnPullListener {
	final OrderActivity activity;
	
	OrderActivity$2(OrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(PullToRefreshLayout pullToRefreshLayout) {
		// pageIndex is reset first, so this callback always reloads from page 1.
		this.activity.pageIndex = 1;
		this.activity.loadOrdersByState(activity.requestState, activity.pageIndex,1);
	}

	@Override
	public void b(PullToRefreshLayout pullToRefreshLayout) {
		// Keeps the current pageIndex.
		this.activity.loadOrdersByState(activity.requestState,activity.pageIndex, 2);
	}
}
