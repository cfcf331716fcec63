/*
 * Binds OrderFragment's views: inject finds the tab strip and ViewPager in source and stores them
 * in tabs and viewPager; reset nulls both so the fragment drops them.
 */
package com.melnelio.headquarters.order.fragment;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife.Finder;

import com.melnelio.widget.MyPagerSlidingTabStrip;

public class OrderFragment$$ViewInjector
{
  public static void inject(Finder finder , final OrderFragment target , Object source)
  {
    target.tabs = (MyPagerSlidingTabStrip) finder.findRequiredView(source , 2131624693 , "field 'tabs'");
    target.viewPager = (ViewPager) finder.findRequiredView(source , 2131624649 , "field 'viewPager'");
  }

  public static void reset(OrderFragment target)
  {
    target.tabs = null;
    target.viewPager = null;
  }
}
