/*
 * Holds the year text view of one list row, with a reference to its owning adapter.
 */
package com.melnelio.activity.tongji;

import android.widget.TextView;

public final class YearPopupwindow$YearAdapter$ViewHolder {
  public TextView yearText;

  final YearPopupwindow$YearAdapter adapter;

  public YearPopupwindow$YearAdapter$ViewHolder(YearPopupwindow$YearAdapter adapter) {
    this.adapter = adapter;
  }
}
