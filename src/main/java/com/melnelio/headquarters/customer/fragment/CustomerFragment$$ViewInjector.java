/*
 * Binds the customer list's pull-to-refresh RecyclerView and its refresh layout onto the fragment.
 * Both ids are required, so a missing one throws during inject.
 */
package com.melnelio.headquarters.customer.fragment;

import butterknife.ButterKnife.Finder;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.R;

public class CustomerFragment$$ViewInjector {
    public static void inject(Finder finder, final CustomerFragment target, Object source) {
        target.recyclerView = (PullableRecyclerView) finder.findRequiredView(source, R.id.mRecyclerView, "field 'recyclerView'");
        target.refreshLayout = (PullToRefreshLayout) finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'refreshLayout'");
    }
}
