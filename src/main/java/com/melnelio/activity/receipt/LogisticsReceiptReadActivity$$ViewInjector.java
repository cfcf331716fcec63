/*
 * Binds four views of the receipt-read screen onto the activity's fields, and clears them again in
 * reset. ButterKnife's Finder looks each id up in source and throws if a required view is missing,
 * naming the field in its message.
 */
package com.melnelio.activity.receipt;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;

public class LogisticsReceiptReadActivity$$ViewInjector {
  public static void inject(final Finder finder, final com.melnelio.activity.receipt.LogisticsReceiptReadActivity target, Object source) {
    target.backBt = (android.widget.ImageView) finder.findRequiredView(source, R.id.backBt, "field 'backBt'");
    target.textView = (android.widget.TextView) finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.topLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
    // The id is HDListView while the field is hdListView; the description string only feeds the
    // error message.
    target.hdListView = (com.jingchen.pulltorefresh.PullableListView) finder.findRequiredView(source, R.id.HDListView, "field 'HDListView'");
  }

  /**
   * Call after inject, once the views are gone, so the activity holds no references to them.
   */
  public static void reset(com.melnelio.activity.receipt.LogisticsReceiptReadActivity target) {
    target.backBt = null;
    target.textView = null;
    target.topLayout = null;
    target.hdListView = null;
  }
}
