/*
 * Caches one address row's views so they are found once: single-contact name, phone and address,
 * three name and phone pairs in a multi-contact layout, and a checked icon.
 */
package com.melnelio.activity.shippingaddress;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ShippingAddressSubmitActicity$ShippingAddressAdapter$ViewHolder
{
  public TextView nameText;
  public TextView phoneText;
  public TextView addressText;
  public LinearLayout singleContactLayout;
  public LinearLayout multiContactLayout;
  public TextView firstNameText;
  public TextView firstPhoneText;
  public TextView secondNameText;
  public TextView secondPhoneText;
  public TextView thirdNameText;
  public TextView thirdPhoneText;
  public RelativeLayout thirdContactLayout;
  public ImageView checkedIcon;
  /**
   * Owning adapter, fixed at construction; the constructor sets nothing else, so every view field
   * starts null until assigned.
   */
  final ShippingAddressSubmitActicity$ShippingAddressAdapter adapter;

  public ShippingAddressSubmitActicity$ShippingAddressAdapter$ViewHolder(ShippingAddressSubmitActicity$ShippingAddressAdapter adapter)
  {
    this.adapter = adapter;
  }
}
