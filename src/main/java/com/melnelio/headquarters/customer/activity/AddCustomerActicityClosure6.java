/*
 * Dialog click listener that sends the option picked for one photo slot back to the activity,
 * carrying the slot's index with it.
 */
package com.melnelio.headquarters.customer.activity;

import android.content.DialogInterface;

class AddCustomerActicityClosure6
  implements DialogInterface.OnClickListener
{
  final AddCustomerActicity activity;
  final int photoIndex;

  AddCustomerActicityClosure6(AddCustomerActicity activity, int photoIndex)
  {
    this.activity = activity;
    this.photoIndex = photoIndex;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Option 0 takes a new photo and option 1 picks one from the gallery; any other index does
    // nothing.
    if (which == 0)
    {
      this.activity.takePhoto(this.photoIndex);
    }
    else if (which == 1)
    {
      this.activity.pickImageFromGallery(this.photoIndex);
    }
  }
}
