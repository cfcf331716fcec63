/*
 * Forwards a click on the brand view to the screen's onSelectBrandClick, passing the clicked view
 * along.
 */
package com.melnelio.activity.reg;

import android.view.View;

final class SelectBrandListener implements View.OnClickListener {
  private final Reg1Acticity target;

  SelectBrandListener(Reg1Acticity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onSelectBrandClick(view);
  }
}
