/*
 * Binds a DaiAndYiExptionActivity's top bar, pull-to-refresh list, root layout and order-code
 * label to its fields by view id, and reset nulls them again. The first three lookups use the same
 * ids as the DaiAndYiFragmentActicity binder, so both screens expect the same top-bar views in
 * their layouts.
 */
package com.melnelio.headquarters.homepage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableListView;

public class DaiAndYiExptionActivity$$ViewInjector {
    /**
     * source must already contain these views, because every lookup is required and throws on a
     * missing id.
     */
    public static void inject(ButterKnife.Finder finder, final com.melnelio.headquarters.homepage.fragment.DaiAndYiExptionActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624102, "field 'backBt'");
        target.backButton = (ImageView) view;
        view = finder.findRequiredView(source, 2131624103, "field 'textView'");
        target.titleView = (TextView) view;
        view = finder.findRequiredView(source, 2131624101, "field 'topLayout'");
        target.topLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, 2131624284, "field 'hdListView'");
        // The cast throws a ClassCastException if the view under this id is not a
        // PullableListView.
        target.listView = (PullableListView) view;
        view = finder.findRequiredView(source, 2131624288, "field 'root'");
        target.rootLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, 2131624298, "field 'order_code_tv'");
        target.orderCodeView = (TextView) view;
    }

    /**
     * After this runs, reading any of these fields gives null.
     */
    public static void reset(com.melnelio.headquarters.homepage.fragment.DaiAndYiExptionActivity target) {
        target.backButton = null;
        target.titleView = null;
        target.topLayout = null;
        target.listView = null;
        target.rootLayout = null;
        target.orderCodeView = null;
    }
}
