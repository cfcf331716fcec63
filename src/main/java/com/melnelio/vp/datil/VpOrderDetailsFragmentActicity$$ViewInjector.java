/*
 * Binds the order-details screen's views to fields of the target activity: inject looks up each
 * required view by integer ID in source and casts it into its field, and reset nulls the same
 * fields. Call inject before the fields are used, and reset once the views are no longer needed.
 */
package com.melnelio.vp.datil;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melnelio.activity.datail.wiget.MyDatailPagerSlidingTabStrip;
import com.melnelio.activity.datail.wiget.MyViewPager;

public class VpOrderDetailsFragmentActicity$$ViewInjector {
  /**
   * Every lookup is required, so a missing ID stops injection with the quoted description. That
   * description names the layout field, not the target field it lands in.
   */
  public static void inject(Finder finder, final com.melnelio.vp.datil.VpOrderDetailsFragmentActicity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624102, "field 'backBt'");
    target.backButton = (ImageView) view;
    view = finder.findRequiredView(source, 2131624103, "field 'textView'");
    target.titleText = (TextView) view;
    view = finder.findRequiredView(source, 2131624101, "field 'topLayout'");
    target.topLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131623941, "field 'id_stickynavlayout_indicator'");
    target.tabIndicator = (MyDatailPagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, 2131623944, "field 'id_stickynavlayout_viewpager'");
    target.viewPager = (MyViewPager) view;
  }

  /**
   * Clears exactly the five fields inject sets, so the activity stops holding its views.
   */
  public static void reset(com.melnelio.vp.datil.VpOrderDetailsFragmentActicity target) {
    target.backButton = null;
    target.titleText = null;
    target.topLayout = null;
    target.tabIndicator = null;
    target.viewPager = null;
  }
}
