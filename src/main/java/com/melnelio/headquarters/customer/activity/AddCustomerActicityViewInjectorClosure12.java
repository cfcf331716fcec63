/*
 * Adapts the click-listener interface so a click calls the activity's onDeletePhoto3Click.
 */
package com.melnelio.headquarters.customer.activity;

import android.view.View;

final class AddCustomerActicityViewInjectorClosure12 implements View.OnClickListener {
  final AddCustomerActicity activity;

  AddCustomerActicityViewInjectorClosure12(AddCustomerActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The view argument is handed over as received, with no checks.
    this.activity.onDeletePhoto3Click(view);
  }
}
