/*
 * Forwards a click on the warehouse view to the screen's onSelectWarehouseClick, passing the
 * clicked view along unchanged.
 */
package com.melnelio.activity.reg;

import android.view.View;

final class SelectWarehouseListener implements View.OnClickListener {
  private final Reg1Acticity target;

  SelectWarehouseListener(Reg1Acticity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onSelectWarehouseClick(view);
  }
}
