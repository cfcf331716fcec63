/*
 * Connects DriverHomePageActivity to its layout: inject looks up five views by ID through the
 * finder and assigns them to the activity's fields, and reset sets the same five fields back to
 * null.
 */
package com.melnelio.driver;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;
import com.melnelio.headquarters.widget.NoScrollViewPager;

public class DriverHomePageActivity$$ViewInjector {
  /**
   * findRequiredView fails when an ID is absent from the source; the quoted text only labels the
   * error message.
   */
  public static void inject(Finder finder, DriverHomePageActivity target, Object source) {
    target.viewPager = (NoScrollViewPager) finder.findRequiredView(source, R.id.main_viewpage, "field 'mainViewpage'");
    target.divView = finder.findRequiredView(source, R.id.divView, "field 'divView'");
    target.settingRadioButton = (RadioButton) finder.findRequiredView(source, R.id.seting_rb, "field 'seting_rb'");
    target.orderRadioButton = (RadioButton) finder.findRequiredView(source, R.id.order_rb, "field 'orderRb'");
    target.mainRadioGroup = (RadioGroup) finder.findRequiredView(source, R.id.main_radiogroup, "field 'mainRadiogroup'");
  }

  /**
   * Call this when the views are released, so the activity no longer holds references to them.
   */
  public static void reset(DriverHomePageActivity target) {
    target.viewPager = null;
    target.divView = null;
    target.settingRadioButton = null;
    target.orderRadioButton = null;
    target.mainRadioGroup = null;
  }
}
