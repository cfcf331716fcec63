/*
 * Binds ShippingAddressActicity's views in ButterKnife style. inject looks up the back button,
 * swipe list and add-address text view by id and stores them in the activity's fields. It also
 * routes both buttons' clicks to onBackClick and onAddClick. reset nulls the three fields again.
 */
package com.melnelio.activity.shippingaddress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.melnelio.R;

public class ShippingAddressActicity$$ViewInjector {
  public static void inject(Finder finder, final ShippingAddressActicity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'back_bt'");
    target.backButton = (ImageView) view;
    // Because target is final, this anonymous listener can capture it and forward the clicked
    // view.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onBackClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listview_address_manage, "field 'listView'");
    // These casts throw ClassCastException if the layout's widget types differ from the field
    // types.
    target.listView = (SwipeMenuListView) view;
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'addAddress' and method 'addAddress'");
    target.addAddressButton = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onAddClick(p0);
        }
      });
  }

  public static void reset(ShippingAddressActicity target) {
    target.backButton = null;
    target.listView = null;
    target.addAddressButton = null;
  }
}
