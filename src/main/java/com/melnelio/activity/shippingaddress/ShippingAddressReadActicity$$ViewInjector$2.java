/*
 * Click listener that passes each click, along with the clicked view, to the activity's
 * onUpdateClick; it holds no state apart from that activity.
 */
package com.melnelio.activity.shippingaddress;

import android.view.View;

final class ShippingAddressReadActicity$$ViewInjector$2 implements View.OnClickListener
{
final ShippingAddressReadActicity activity;

    ShippingAddressReadActicity$$ViewInjector$2(ShippingAddressReadActicity activity)
{
        this.activity = activity;
        }

@Override
public void onClick(View p1)
{
        this.activity.onUpdateClick(p1);
}
}
