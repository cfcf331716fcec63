/*
 * Converts a click into a call to the activity's onLocationClick, passing the view along.
 */
package com.melnelio.headquarters.customer.activity;

import android.view.View;

final class AddCustomerActicityViewInjectorClosure6 implements View.OnClickListener {
  final AddCustomerActicity activity;

  /**
   * The activity reference is fixed here and never replaced afterwards.
   */
  AddCustomerActicityViewInjectorClosure6(AddCustomerActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onLocationClick(view);
  }
}
