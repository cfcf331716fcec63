/*
 * Dialog click listener that opens the system location settings screen for the activity, whatever
 * button was pressed.
 */
package com.melnelio.headquarters.customer.activity;

import android.content.DialogInterface;
import android.content.Intent;

class AddCustomerActicityClosure8
  implements DialogInterface.OnClickListener
{
  final AddCustomerActicity activity;

  AddCustomerActicityClosure8(AddCustomerActicity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
    // The result of the settings screen reaches the activity under request code 168.
    this.activity.startActivityForResult(intent, 168);
  }
}
