/*
 * Relays a view click to the activity's onDeletePhoto2Click method through a stored reference.
 */
package com.melnelio.headquarters.customer.activity;

import android.view.View;

final class AddCustomerActicityViewInjectorClosure11 implements View.OnClickListener {
  /**
   * Set once in the constructor; if it is null, a click throws NullPointerException.
   */
  final AddCustomerActicity activity;

  AddCustomerActicityViewInjectorClosure11(AddCustomerActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onDeletePhoto2Click(view);
  }
}
