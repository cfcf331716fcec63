/*
 * Binds six views of a HomeVpActivity layout to its fields by id through ButterKnife's Finder;
 * reset nulls the same six fields so the activity stops holding them once its views go away.
 */
package com.melnelio.vp;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;
import com.melnelio.headquarters.widget.NoScrollViewPager;

public class HomeVpActivity$$ViewInjector {
  public static void inject(Finder finder, final HomeVpActivity target, Object source) {
    // findRequiredView throws if source lacks the id, so inject needs the layout already in place;
    // the quoted text only names the field in that error.
    target.viewPager = (NoScrollViewPager) finder.findRequiredView(source, R.id.main_viewpage, "field 'mainViewpage'");
    target.divView = finder.findRequiredView(source, R.id.div, "field 'divView'");
    target.homePageRb = (RadioButton) finder.findRequiredView(source, R.id.homePageRb, "field 'homePageRb'");
    target.customerRb = (RadioButton) finder.findRequiredView(source, R.id.customerRb, "field 'customerRb'");
    target.orderRb = (RadioButton) finder.findRequiredView(source, R.id.orderRb, "field 'orderRb'");
    target.mainRadioGroup = (RadioGroup) finder.findRequiredView(source, R.id.main_radiogroup, "field 'mainRadiogroup'");
  }

  public static void reset(HomeVpActivity target) {
    target.viewPager = null;
    target.divView = null;
    target.homePageRb = null;
    target.customerRb = null;
    target.orderRb = null;
    target.mainRadioGroup = null;
  }
}
