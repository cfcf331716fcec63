/*
 * Click listener that forwards each click on the bound back view to ProvinceActicity's
 * onBackClick, passing the view along.
 */
package com.melnelio.activity.reg;

import android.view.View;

final class ProvinceActicity$$ViewInjector$1 implements View.OnClickListener {
  ProvinceActicity$$ViewInjector$1(ProvinceActicity activity) {
    this.activity = activity;
  }

  final ProvinceActicity activity;

  @Override
  public void onClick(android.view.View view) {
    activity.onBackClick(view);
  }
}
