/*
 * Click listener that forwards each click on the bound back view to PinPaiActicity's onBackClick,
 * passing the view along.
 */
package com.melnelio.activity.reg;

import android.view.View;

final class PinPaiActicity$$ViewInjector$1 implements View.OnClickListener {
  PinPaiActicity$$ViewInjector$1(PinPaiActicity activity) {
    this.activity = activity;
  }

  final PinPaiActicity activity;

  @Override
  public void onClick(android.view.View view) {
    activity.onBackClick(view);
  }
}
