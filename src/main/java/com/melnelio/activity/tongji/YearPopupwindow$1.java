/*
 * Click listener that closes the year popup it was created for, whatever view was tapped.
 */
package com.melnelio.activity.tongji;

import android.view.View;

class YearPopupwindow$1 implements View.OnClickListener {
  final YearPopupwindow popup;

  YearPopupwindow$1(YearPopupwindow popupwindow) {
    popup = popupwindow;
  }

  @Override
  public void onClick(View v) {
    popup.dismiss();
  }
}
