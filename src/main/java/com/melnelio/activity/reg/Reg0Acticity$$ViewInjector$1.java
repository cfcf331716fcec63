/*
 * Click listener that forwards each click on the bound back view to Reg0Acticity's onBackClick,
 * passing the view along.
 */
package com.melnelio.activity.reg;

import android.view.View;

final class Reg0Acticity$$ViewInjector$1 implements View.OnClickListener {
  Reg0Acticity$$ViewInjector$1(Reg0Acticity activity) {
    this.activity = activity;
  }

  final Reg0Acticity activity;

  @Override
  public void onClick(android.view.View view) {
    activity.onBackClick(view);
  }
}
