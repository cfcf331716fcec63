/*
 * Binds the back button, tab strip and pager of OrderDetailsActicity by numeric view id, each
 * lookup failing with the quoted field name if the view is missing; reset nulls all three so the
 * activity stops referencing them.
 */
package com.melnelio.activity.order;

import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.melnelio.activity.datail.wiget.MyDatailPagerSlidingTabStrip;
import com.melnelio.activity.datail.wiget.MyViewPager;

public class OrderDetailsActicity$$ViewInjector {
    public static void inject(Finder finder, final OrderDetailsActicity target, Object source) {
        target.backButton = ((ImageView) finder.findRequiredView(source, 2131624102, "field 'backBt'"));
        target.indicator = ((MyDatailPagerSlidingTabStrip) finder.findRequiredView(source, 2131623941, "field 'id_stickynavlayout_indicator'"));
        target.viewPager = ((MyViewPager) finder.findRequiredView(source, 2131623944, "field 'id_stickynavlayout_viewpager'"));
    }

    public static void reset(OrderDetailsActicity target) {
        target.backButton = null;
        target.indicator = null;
        target.viewPager = null;
    }
}
