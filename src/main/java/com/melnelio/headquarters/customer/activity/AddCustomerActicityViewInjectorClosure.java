/*
 * Turns a click on a view into a call to the activity's onBackClick handler.
 */
package com.melnelio.headquarters.customer.activity;

import android.view.View;

final class AddCustomerActicityViewInjectorClosure implements View.OnClickListener {
  final AddCustomerActicity activity;

  AddCustomerActicityViewInjectorClosure(AddCustomerActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The clicked view is passed through unchanged.
    this.activity.onBackClick(view);
  }
}
