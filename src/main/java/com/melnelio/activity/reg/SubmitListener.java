/*
 * Forwards a click on the save button to the screen's onSubmitClick with the clicked view.
 */
package com.melnelio.activity.reg;

import android.view.View;

final class SubmitListener implements View.OnClickListener {
  private final Reg1Acticity target;

  SubmitListener(Reg1Acticity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onSubmitClick(view);
  }
}
