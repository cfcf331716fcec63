/*
 * Binds the views of a DaiAndYiFragmentActicity screen to its fields and clears them again. inject
 * looks up five views by id in source and casts each to its field's type. reset nulls the same
 * five fields so the activity no longer holds them.
 */
package com.melnelio.headquarters.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.activity.datail.wiget.MyDatailPagerSlidingTabStrip;
import com.melnelio.activity.datail.wiget.MyViewPager;

public class DaiAndYiFragmentActicity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.melnelio.headquarters.homepage.activity.DaiAndYiFragmentActicity target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws when the id is absent from source. The quoted text
        // only labels that error and names 'backBt', not backButton.
        view = finder.findRequiredView(source, 2131624102, "field 'backBt'");
        target.backButton = (ImageView) view;
        view = finder.findRequiredView(source, 2131624103, "field 'textView'");
        target.titleView = (TextView) view;
        view = finder.findRequiredView(source, 2131624101, "field 'topLayout'");
        target.topLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, 2131623941, "field 'id_stickynavlayout_indicator'");
        target.indicatorTabs = (MyDatailPagerSlidingTabStrip) view;
        view = finder.findRequiredView(source, 2131623944, "field 'id_stickynavlayout_viewpager'");
        target.viewPager = (MyViewPager) view;
    }

    public static void reset(com.melnelio.headquarters.homepage.activity.DaiAndYiFragmentActicity target) {
        target.backButton = null;
        target.titleView = null;
        target.topLayout = null;
        target.indicatorTabs = null;
        target.viewPager = null;
    }
}
