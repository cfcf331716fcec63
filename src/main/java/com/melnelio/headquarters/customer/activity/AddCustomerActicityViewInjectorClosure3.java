/*
 * Connects one view's clicks to the activity's onSelectProvinceClick method through the stored
 * activity reference.
 */
package com.melnelio.headquarters.customer.activity;

import android.view.View;

final class AddCustomerActicityViewInjectorClosure3 implements View.OnClickListener {
  final AddCustomerActicity activity;

  AddCustomerActicityViewInjectorClosure3(AddCustomerActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The clicked view goes straight through to the handler.
    this.activity.onSelectProvinceClick(view);
  }
}
