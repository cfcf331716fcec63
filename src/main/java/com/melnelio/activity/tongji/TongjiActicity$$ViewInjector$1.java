/*
 * Click listener that passes each tap on its view to the activity's backClick method.
 */
package com.melnelio.activity.tongji;

import android.view.View;

final class TongjiActicity$$ViewInjector$1 implements View.OnClickListener {
  final TongjiActicity activity;

  TongjiActicity$$ViewInjector$1(TongjiActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View p0) {
    this.activity.backClick(p0);
  }
}
