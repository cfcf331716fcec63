/*
 * Binds ShippingAddressSubmitActicity's views through ButterKnife's Finder: inject finds the back
 * button, list view and manage text by id and wires the two clickable views to the target's click
 * handlers, and reset nulls the same three fields.
 */
package com.melnelio.activity.shippingaddress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;

public class ShippingAddressSubmitActicity$$ViewInjector {
  public static void inject(Finder finder, final ShippingAddressSubmitActicity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the string names the field and method for that
    // error message.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'back_bt'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onBackClick(p0);
        }
      });
    target.listView = (PullableListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // Same pattern as the back button, routing taps to onManageClick.
    view = finder.findRequiredView(source, R.id.guanli, "field 'guanli' and method 'guanli'");
    target.manageText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onManageClick(p0);
        }
      });
  }

  public static void reset(ShippingAddressSubmitActicity target) {
    target.backButton = null;
    target.listView = null;
    target.manageText = null;
  }
}
