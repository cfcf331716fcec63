/*
 * Passes location updates to the activity by calling the static AddCustomerActicity.onLocation
 * with the activity stored in the final field. Provider-enabled and status events are ignored.
 */
package com.melnelio.headquarters.customer.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class AddCustomerActicityClosure implements LocationListener
{
  final AddCustomerActicity activity;

  AddCustomerActicityClosure(AddCustomerActicity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onLocationChanged(Location location)
  {
    AddCustomerActicity.onLocation(this.activity, location);
  }
  
  // a disabled provider is reported to the activity as a missing location
  @Override
  public void onProviderDisabled(String provider)
  {
    AddCustomerActicity.onLocation(this.activity, null);
  }
  
  /**
   * When a provider is enabled again, the activity only hears of it through the next
   * onLocationChanged call.
   */
  @Override
  public void onProviderEnabled(String provider) {}
  
  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {}
}
