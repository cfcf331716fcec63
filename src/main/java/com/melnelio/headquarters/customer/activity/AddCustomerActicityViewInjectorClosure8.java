/*
 * Passes each click to the activity's onPhoto2Click method without changing the view.
 */
package com.melnelio.headquarters.customer.activity;

import android.view.View;

final class AddCustomerActicityViewInjectorClosure8 implements View.OnClickListener {
  /**
   * This final field is the listener's only state.
   */
  final AddCustomerActicity activity;

  AddCustomerActicityViewInjectorClosure8(AddCustomerActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onPhoto2Click(view);
  }
}
