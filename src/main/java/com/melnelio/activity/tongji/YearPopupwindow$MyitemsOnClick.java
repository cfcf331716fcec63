/*
 * Callback that receives the year a user picks in the year popup.
 */
package com.melnelio.activity.tongji;

public interface YearPopupwindow$MyitemsOnClick {
  void onYearSelected(int year);
}
