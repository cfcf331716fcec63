/*
 * Looks up five views of the receipt waybill selection screen by resource id and assigns them to
 * the activity's fields, and clears them again. inject needs the layout to already contain every
 * id, because each lookup is required; reset nulls exactly the five fields inject set.
 */
package com.melnelio.activity.receipt;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;

public class ReceiptWaybillSelectAddActivity$$ViewInjector {
  public static void inject(final Finder finder, final com.melnelio.activity.receipt.ReceiptWaybillSelectAddActivity target, Object source) {
    // The last argument only names the field in the failure message raised when the id is absent
    // from the source.
    target.backButton = (android.widget.ImageView) finder.findRequiredView(source, R.id.backBt, "field 'backBt'");
    target.titleView = (android.widget.TextView) finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.topLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
    target.listView = (com.jingchen.pulltorefresh.PullableListView) finder.findRequiredView(source, R.id.hdListView, "field 'hdListView'");
    target.rootLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.root, "field 'root'");
  }

  /**
   * Drops the activity's references to the views it bound, leaving nothing else changed.
   */
  public static void reset(com.melnelio.activity.receipt.ReceiptWaybillSelectAddActivity target) {
    target.backButton = null;
    target.titleView = null;
    target.topLayout = null;
    target.listView = null;
    target.rootLayout = null;
  }
}
