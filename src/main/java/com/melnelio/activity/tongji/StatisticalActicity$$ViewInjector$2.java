/*
 * Click listener that forwards each tap on its view to the activity's onYearClick, passing the
 * tapped view along.
 */
package com.melnelio.activity.tongji;

import android.view.View;

final class StatisticalActicity$$ViewInjector$2 implements View.OnClickListener {
  final StatisticalActicity activity;

  StatisticalActicity$$ViewInjector$2(StatisticalActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View p0) {
    this.activity.onYearClick(p0);
  }
}
