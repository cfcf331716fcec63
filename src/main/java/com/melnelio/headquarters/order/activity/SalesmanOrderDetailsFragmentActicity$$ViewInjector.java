/*
 * Wires the header and tab views of SalesmanOrderDetailsFragmentActicity: inject fetches five
 * views by id from source and stores them on the target, and reset nulls the same five fields.
 * inject must run before the activity touches these fields, or they stay null.
 */
package com.melnelio.headquarters.order.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melnelio.activity.datail.wiget.MyDatailPagerSlidingTabStrip;
import com.melnelio.activity.datail.wiget.MyViewPager;

public class SalesmanOrderDetailsFragmentActicity$$ViewInjector
{
    public static void inject(Finder finder, final com.melnelio.headquarters.order.activity.SalesmanOrderDetailsFragmentActicity target, Object source)
    {
        // Each lookup throws if its id is missing from source, and the error names the binding
        // through the quoted text rather than the field name.
        target.backButton = ((ImageView) finder.findRequiredView(source, 2131624102, "field \'backBt\'"));
        target.titleView = ((TextView) finder.findRequiredView(source, 2131624103, "field \'textView\'"));
        target.topLayout = ((RelativeLayout) finder.findRequiredView(source, 2131624101, "field \'topLayout\'"));
        target.indicator = ((MyDatailPagerSlidingTabStrip) finder.findRequiredView(source, 2131623941, "field \'id_stickynavlayout_indicator\'"));
        target.viewPager = ((MyViewPager) finder.findRequiredView(source, 2131623944, "field \'id_stickynavlayout_viewpager\'"));
    }

    public static void reset(com.melnelio.headquarters.order.activity.SalesmanOrderDetailsFragmentActicity target)
    {
        // Clearing the fields drops the references into the view tree, so after reset every one of
        // them reads null until inject runs again.
        target.backButton = null;
        target.titleView = null;
        target.topLayout = null;
        target.indicator = null;
        target.viewPager = null;
    }
}
