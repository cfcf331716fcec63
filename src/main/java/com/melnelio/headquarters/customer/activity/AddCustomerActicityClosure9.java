/*
 * Dialog click listener that finishes the activity whichever button is pressed, as the button
 * index is never read.
 */
package com.melnelio.headquarters.customer.activity;

import android.content.DialogInterface;

class AddCustomerActicityClosure9
  implements DialogInterface.OnClickListener
{
  final AddCustomerActicity activity;

  AddCustomerActicityClosure9(AddCustomerActicity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }
}
