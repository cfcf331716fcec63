/*
 * Click listener that forwards each click on the bound view to the activity's send method, passing
 * the clicked view along.
 */
package com.melnelio.activity.basis;

final class FirstRenameAndPhoneActicity$$ViewInjector$1 implements android.view.View.OnClickListener {
  final FirstRenameAndPhoneActicity activity;
  FirstRenameAndPhoneActicity$$ViewInjector$1(FirstRenameAndPhoneActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.send(view);
  }
}
