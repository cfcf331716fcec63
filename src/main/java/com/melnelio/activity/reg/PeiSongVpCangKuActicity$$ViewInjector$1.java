/*
 * Click listener that forwards each click on the bound back view to PeiSongVpCangKuActicity's
 * onBackClick, passing the clicked view along.
 */
package com.melnelio.activity.reg;

import android.view.View;

final class PeiSongVpCangKuActicity$$ViewInjector$1 implements View.OnClickListener {
  PeiSongVpCangKuActicity$$ViewInjector$1(PeiSongVpCangKuActicity activity) {
    this.activity = activity;
  }

  final PeiSongVpCangKuActicity activity;

  @Override
  public void onClick(android.view.View view) {
    activity.onBackClick(view);
  }
}
