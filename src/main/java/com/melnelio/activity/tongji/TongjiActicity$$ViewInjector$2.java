/*
 * Click listener that forwards each tap to the activity's cgfxClick, handing over the clicked
 * view.
 */
package com.melnelio.activity.tongji;

import android.view.View;

final class TongjiActicity$$ViewInjector$2 implements View.OnClickListener {
  final TongjiActicity activity;

  TongjiActicity$$ViewInjector$2(TongjiActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View p0) {
    this.activity.cgfxClick(p0);
  }
}
