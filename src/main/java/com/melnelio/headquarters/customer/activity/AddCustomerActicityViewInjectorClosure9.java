/*
 * Sends clicks from the bound view on to the activity's onPhoto3Click handler.
 */
package com.melnelio.headquarters.customer.activity;

import android.view.View;

final class AddCustomerActicityViewInjectorClosure9 implements View.OnClickListener {
  final AddCustomerActicity activity;

  AddCustomerActicityViewInjectorClosure9(AddCustomerActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The call runs on whatever thread delivered the click.
    this.activity.onPhoto3Click(view);
  }
}
