/*
 * Forwards a click on the bound view to the activity's onSubmitClick handler.
 */
package com.melnelio.headquarters.customer.activity;

import android.view.View;

final class AddCustomerActicityViewInjectorClosure2 implements View.OnClickListener {
  final AddCustomerActicity activity;

  AddCustomerActicityViewInjectorClosure2(AddCustomerActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Nothing runs before or after the call, so its outcome is the handler's.
    this.activity.onSubmitClick(view);
  }
}
