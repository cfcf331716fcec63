/*
 * Binds the receipt-order list and the tishi layout onto the fragment. Both ids are required, so
 * inject throws if the layout lacks either.
 */
package com.melnelio.headquarters.order.fragment;

import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;

public class SalesmanReceiptOrderFragment$$ViewInjector {
    public static void inject(Finder finder, final SalesmanReceiptOrderFragment target, Object source) {
        target.hdListView = (PullableListView) finder.findRequiredView(source, R.id.hd_listView, "field 'hdListView'");
        target.tishi = (LinearLayout) finder.findRequiredView(source, R.id.tishi, "field 'tishi'");
    }
}
