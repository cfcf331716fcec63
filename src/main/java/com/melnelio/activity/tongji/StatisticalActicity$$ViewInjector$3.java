/*
 * Click listener that hands each tap on its view to the activity's onMonthClick, passing the
 * clicked view.
 */
package com.melnelio.activity.tongji;

import android.view.View;

final class StatisticalActicity$$ViewInjector$3 implements View.OnClickListener {
  final StatisticalActicity activity;

  StatisticalActicity$$ViewInjector$3(StatisticalActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View p0) {
    this.activity.onMonthClick(p0);
  }
}
