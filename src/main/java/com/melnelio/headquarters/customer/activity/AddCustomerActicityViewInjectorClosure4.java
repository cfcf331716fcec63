/*
 * Delegates each click to the activity's onSelectShopAreaClick and returns once that call
 * completes.
 */
package com.melnelio.headquarters.customer.activity;

import android.view.View;

final class AddCustomerActicityViewInjectorClosure4 implements View.OnClickListener {
  final AddCustomerActicity activity;

  /**
   * Only the activity is captured, so one instance can serve any view.
   */
  AddCustomerActicityViewInjectorClosure4(AddCustomerActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onSelectShopAreaClick(view);
  }
}
