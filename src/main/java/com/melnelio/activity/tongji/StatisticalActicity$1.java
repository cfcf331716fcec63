/*
 * Takes a year picked in the year popup, shows it with the 年 suffix and reloads statistics for
 * that year and the stored month.
 */
package com.melnelio.activity.tongji;

class StatisticalActicity$1 implements YearPopupwindow$MyitemsOnClick {
  final StatisticalActicity activity;

  StatisticalActicity$1(StatisticalActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onYearSelected(int year) {
    activity.yearText.setText(year + "年");
    activity.loadStatistics(year + "-" + activity.selectedMonth);
  }
}
