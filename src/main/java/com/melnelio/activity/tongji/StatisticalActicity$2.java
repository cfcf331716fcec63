/*
 * Runs when the year picker closes and resets the year arrow icon to its collapsed image, undoing
 * the change made on open.
 */
package com.melnelio.activity.tongji;

import android.widget.PopupWindow;

import com.melnelio.R;

class StatisticalActicity$2 implements PopupWindow.OnDismissListener {
  final StatisticalActicity activity;

  StatisticalActicity$2(StatisticalActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.yearArrow.setImageResource(R.mipmap.index_btn_jt);
  }
}
