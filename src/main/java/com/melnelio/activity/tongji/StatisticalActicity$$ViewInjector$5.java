/*
 * Click listener that relays each tap on its view to the activity's onFyfxClick, passing the
 * clicked view unchanged.
 */
package com.melnelio.activity.tongji;

import android.view.View;

final class StatisticalActicity$$ViewInjector$5 implements View.OnClickListener {
  final StatisticalActicity activity;

  StatisticalActicity$$ViewInjector$5(StatisticalActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View p0) {
    this.activity.onFyfxClick(p0);
  }
}
