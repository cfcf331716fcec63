/*
 * Forwards each click it receives to the activity's onDeletePhoto1Click method and keeps no state
 * beyond that activity.
 */
package com.melnelio.headquarters.customer.activity;

import android.view.View;

final class AddCustomerActicityViewInjectorClosure10 implements View.OnClickListener {
  final AddCustomerActicity activity;

  AddCustomerActicityViewInjectorClosure10(AddCustomerActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The handler gets the same view that was clicked.
    this.activity.onDeletePhoto1Click(view);
  }
}
