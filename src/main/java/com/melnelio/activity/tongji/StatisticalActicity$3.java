/*
 * Handles a month picked from the month popup. It parses the number from the label, stores it
 * zero-padded and shows the label. It then rebuilds the year from the year label, reloads
 * statistics and closes the popup.
 */
package com.melnelio.activity.tongji;

import android.view.View;
import android.widget.TextView;

import com.melnelio.widget.Monthpopupwindow;

class StatisticalActicity$3 implements Monthpopupwindow.MyitemsOnClick {
  final StatisticalActicity activity;

  StatisticalActicity$3(StatisticalActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onMonthSelected(View v) {
    String monthLabel = ((TextView) v).getText().toString();
    String month = monthLabel.substring(0, monthLabel.length() - 1); //取月份字符串
    // For a label such as 3月 the cut gives "3", which becomes "03" below; if the text left after
    // the cut is not an integer, parseInt throws NumberFormatException.
    int mInt = Integer.parseInt(month);
    activity.selectedMonth = String.format("%02d", mInt); //两位数字，不足补0
    activity.monthText.setText(monthLabel);
    String currentYearText = activity.yearText.getText().toString();
    // Removes the one-character suffix from the year label, leaving only the digits for the
    // year-month key.
    currentYearText = currentYearText.substring(0, currentYearText.length() - 1);

    activity.loadStatistics(currentYearText + "-" + activity.selectedMonth);
    activity.monthPopup.dismiss();
  }
}
