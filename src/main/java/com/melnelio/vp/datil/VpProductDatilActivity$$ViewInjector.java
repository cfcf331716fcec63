/*
 * Binds the product-detail screen's image, eight text views and a pullable list to fields of the
 * target activity. inject finds each required view by integer ID in source and casts it into its
 * field in a fixed order. reset nulls every one of those nine fields again. Fields are read only
 * after inject returns.
 */
package com.melnelio.vp.datil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jingchen.pulltorefresh.PullableListView;

public class VpProductDatilActivity$$ViewInjector {
  /**
   * Assignments happen one by one, so if a later lookup fails or a cast throws ClassCastException,
   * the earlier fields stay set while the rest stay unset.
   */
  public static void inject(Finder finder, final com.melnelio.vp.datil.VpProductDatilActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624440, "field 'product_img'");
    target.productImage = (ImageView) view;
    view = finder.findRequiredView(source, 2131624441, "field 'name_text'");
    target.nameText = (TextView) view;
    view = finder.findRequiredView(source, 2131624963, "field 'bianma'");
    target.codeText = (TextView) view;
    view = finder.findRequiredView(source, 2131624260, "field 'guige'");
    target.specText = (TextView) view;
    view = finder.findRequiredView(source, 2131624981, "field 'gys_text'");
    target.supplierText = (TextView) view;
    view = finder.findRequiredView(source, 2131624513, "field 'price_text'");
    target.priceText = (TextView) view;
    view = finder.findRequiredView(source, 2131624980, "field 'is_enable'");
    target.statusText = (TextView) view;
    view = finder.findRequiredView(source, 2131624875, "field 'kucun'");
    target.stockText = (TextView) view;
    // The list is cast to PullableListView, so the view under this ID must be that type or a
    // subclass.
    view = finder.findRequiredView(source, 2131624957, "field 'relListView'");
    target.productList = (PullableListView) view;
  }

  /**
   * Mirrors inject field for field; a field added to inject without a matching null here would
   * keep its view referenced after reset.
   */
  public static void reset(com.melnelio.vp.datil.VpProductDatilActivity target) {
    target.productImage = null;
    target.nameText = null;
    target.codeText = null;
    target.specText = null;
    target.supplierText = null;
    target.priceText = null;
    target.statusText = null;
    target.stockText = null;
    target.productList = null;
  }
}
