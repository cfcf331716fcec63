/*
 * Binds six views from a source to fields of an ExptionSeeProductActivity and clears them again.
 * inject looks up each view by id through the Finder and casts it to the field's type. reset nulls
 * the same fields, so it belongs after inject.
 */
package com.melnelio.activity.exception;

import butterknife.ButterKnife;

public class ExptionSeeProductActivity$$ViewInjector {
  /**
   * Every lookup is required, so a missing id makes ButterKnife fail with the quoted description,
   * and a view of another class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnelio.activity.exception.ExptionSeeProductActivity target, Object source) {
    target.backButton = (android.widget.ImageView) finder.findRequiredView(source, 2131624102, "field 'backBt'");
    target.titleView = (android.widget.TextView) finder.findRequiredView(source, 2131624103, "field 'textView'");
    target.topLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, 2131624101, "field 'topLayout'");
    target.productListView = (com.jingchen.pulltorefresh.PullableListView) finder.findRequiredView(source, 2131624284, "field 'hdListView'");
    target.rootLayout = (android.widget.LinearLayout) finder.findRequiredView(source, 2131624288, "field 'root'");
    target.orderCodeView = (android.widget.TextView) finder.findRequiredView(source, 2131624298, "field 'order_code_tv'");
  }

  /**
   * Sets each field that inject assigned back to null, so the target stops holding the views.
   */
  public static void reset(com.melnelio.activity.exception.ExptionSeeProductActivity target) {
    target.backButton = null;
    target.titleView = null;
    target.topLayout = null;
    target.productListView = null;
    target.rootLayout = null;
    target.orderCodeView = null;
  }
}
