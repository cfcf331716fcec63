/*
 * Binds HomePageActivity's pager, divider view, three radio buttons and radio group: inject looks
 * each one up in source by id through the ButterKnife finder and casts it into the matching target
 * field, and reset sets the same six fields back to null so the activity stops referencing those
 * views.
 */
package com.melnelio.headquarters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.melnelio.headquarters.widget.NoScrollViewPager;

public class HomePageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomePageActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, and the quoted field
    // name identifies which binding failed.
    view = finder.findRequiredView(source, 2131624559, "field 'mainViewpage'");
    target.mainViewpage = (NoScrollViewPager) view;
    view = finder.findRequiredView(source, 2131624560, "field 'divView'");
    target.divView = view;
    view = finder.findRequiredView(source, 2131624694, "field 'homePageRb'");
    target.homePageRb = (RadioButton) view;
    view = finder.findRequiredView(source, 2131624695, "field 'customerRb'");
    target.customerRb = (RadioButton) view;
    view = finder.findRequiredView(source, 2131624562, "field 'orderRb'");
    target.orderRb = (RadioButton) view;
    view = finder.findRequiredView(source, 2131624561, "field 'mainRadiogroup'");
    target.mainRadiogroup = (RadioGroup) view;
  }

  public static void reset(HomePageActivity target) {
    target.mainViewpage = null;
    target.divView = null;
    target.homePageRb = null;
    target.customerRb = null;
    target.orderRb = null;
    target.mainRadiogroup = null;
  }
}
