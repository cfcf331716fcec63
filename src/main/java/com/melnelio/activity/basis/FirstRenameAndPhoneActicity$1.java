/*
 * Click listener that closes the activity it holds by calling finish on each click.
 */
package com.melnelio.activity.basis;

class FirstRenameAndPhoneActicity$1 implements android.view.View.OnClickListener {
  final FirstRenameAndPhoneActicity activity;
  FirstRenameAndPhoneActicity$1(FirstRenameAndPhoneActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View v) {
                activity.finish();
            }
}
