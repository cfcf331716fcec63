/*
 * Dialog button listener that starts deleting the activity's current address. It shows the loading
 * indicator on the activity, then asks HttpUtil to delete the address by its id, passing the
 * result to a nested callback.
 */
package com.melnelio.activity.shippingaddress;

import android.content.DialogInterface;

import com.melnelio.http.HttpUtil;
import com.melnelio.widget.AppLoading;

class ShippingAddressReadActicity$1 implements DialogInterface.OnClickListener {
    final ShippingAddressReadActicity activity;

    ShippingAddressReadActicity$1(ShippingAddressReadActicity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLoading.show(activity);
        // activity.address must already be set when the button is pressed, or reading its id
        // throws NullPointerException.
        HttpUtil.getInstance().deleteAddress(activity.address.id, new ShippingAddressReadActicity$1$1(this));

    }
}
