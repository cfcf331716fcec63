package com.melnelio.activity.reg;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  private final Reg1Acticity target;

  BackClickListener(Reg1Acticity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onBackClick(view);
  }
}
