/*
 * Forwards a click on the province view to the screen's onSelectProvinceClick, passing the clicked
 * view along.
 */
package com.melnelio.activity.reg;

import android.view.View;

final class SelectProvinceListener implements View.OnClickListener {
  private final Reg1Acticity target;

  SelectProvinceListener(Reg1Acticity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onSelectProvinceClick(view);
  }
}
