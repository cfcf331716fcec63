/*
 * Forwards a back-button click to one of two screens; whichever constructor built the listener
 * decides which screen's onBackClick gets the view.
 */
package com.melnelio.activity.reg;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  private Reg1Acticity target;
  private regVpZbActicity activity;

  BackClickListener(Reg1Acticity target) {
    this.target = target;
  }

  BackClickListener(regVpZbActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The target field is null only when the second constructor was used, so the click falls
    // through to activity.
    if (target != null) target.onBackClick(view);
    else activity.onBackClick(view);
  }
}
