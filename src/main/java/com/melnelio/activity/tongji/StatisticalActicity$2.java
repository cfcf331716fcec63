package com.melnelio.activity.tongji;

import android.widget.PopupWindow;

class StatisticalActicity$2 implements PopupWindow.OnDismissListener {
  final StatisticalActicity activity;

  StatisticalActicity$2(StatisticalActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.yearArrow.setImageResource(2130903056);
  }
}
