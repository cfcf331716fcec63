/*
 * Binds the activity's header, pull-to-refresh product list, root layout and order-code label from
 * a layout source into its fields, and clears them again.
 */
package com.melnelio.activity.exception;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;

public class ExptionSelectUpProductActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which in ButterKnife raises an error naming the quoted
   * field when the id is absent. The layout must therefore contain all six ids before inject runs.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnelio.activity.exception.ExptionSelectUpProductActivity target, Object source) {
    target.backButton = (ImageView) finder.findRequiredView(source, R.id.left_back_btn, "field 'backBt'");
    target.titleText = (TextView) finder.findRequiredView(source, R.id.header_title_text, "field 'textView'");
    target.topLayout = (RelativeLayout) finder.findRequiredView(source, R.id.header_top_view, "field 'topLayout'");
    target.listView = (PullableListView) finder.findRequiredView(source, R.id.imp_order_details_product_list, "field 'hdListView'");
    target.rootLayout = (LinearLayout) finder.findRequiredView(source, R.id.imp_common_main_root, "field 'root'");
    target.orderCodeText = (TextView) finder.findRequiredView(source, R.id.tv_order_code, "field 'order_code_tv'");
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds its views. Call it only
   * after inject.
   */
  public static void reset(com.melnelio.activity.exception.ExptionSelectUpProductActivity target) {
    target.backButton = null;
    target.titleText = null;
    target.topLayout = null;
    target.listView = null;
    target.rootLayout = null;
    target.orderCodeText = null;
  }
}
