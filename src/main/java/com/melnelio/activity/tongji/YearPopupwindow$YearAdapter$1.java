/*
 * Per-row click listener that captures its row's year, reports it to the adapter's listener and
 * then dismisses the adapter's popup.
 */
package com.melnelio.activity.tongji;

import android.view.View;

class YearPopupwindow$YearAdapter$1 implements View.OnClickListener {
  final YearPopupwindow$YearAdapter adapter;
  final int year;

  YearPopupwindow$YearAdapter$1(YearPopupwindow$YearAdapter adapter, int year) {
    this.adapter = adapter;
    this.year = year;
  }

  @Override
  public void onClick(View v) {
    adapter.listener.onYearSelected(year);
    adapter.popup.dismiss();
  }
}
