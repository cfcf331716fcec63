/*
 * Bridges a view's click callback to the activity's onSelectWarehouseClick handler.
 */
package com.melnelio.headquarters.customer.activity;

import android.view.View;

final class AddCustomerActicityViewInjectorClosure5 implements View.OnClickListener {
  final AddCustomerActicity activity;

  AddCustomerActicityViewInjectorClosure5(AddCustomerActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Any exception from the handler propagates to the caller of onClick.
    this.activity.onSelectWarehouseClick(view);
  }
}
