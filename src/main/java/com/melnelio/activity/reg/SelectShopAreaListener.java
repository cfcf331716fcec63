/*
 * Forwards a click on the shop-area view to the screen's onSelectShopAreaClick, passing the
 * clicked view along.
 */
package com.melnelio.activity.reg;

import android.view.View;

final class SelectShopAreaListener implements View.OnClickListener {
  private final Reg1Acticity target;

  SelectShopAreaListener(Reg1Acticity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onSelectShopAreaClick(view);
  }
}
