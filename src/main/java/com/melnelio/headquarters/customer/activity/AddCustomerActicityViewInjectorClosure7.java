/*
 * Routes a click to the activity's onPhoto1Click handler through the stored activity.
 */
package com.melnelio.headquarters.customer.activity;

import android.view.View;

final class AddCustomerActicityViewInjectorClosure7 implements View.OnClickListener {
  final AddCustomerActicity activity;

  AddCustomerActicityViewInjectorClosure7(AddCustomerActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The same view that received the click is passed on.
    this.activity.onPhoto1Click(view);
  }
}
