/*
 * Runs when the month picker closes and swaps the month arrow icon back to its collapsed image,
 * undoing the change made on open.
 */
package com.melnelio.activity.tongji;

import android.widget.PopupWindow;

import com.melnelio.R;

class StatisticalActicity$4 implements PopupWindow.OnDismissListener {
  final StatisticalActicity activity;

  StatisticalActicity$4(StatisticalActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.monthArrow.setImageResource(R.mipmap.index_btn_jt);
  }
}
