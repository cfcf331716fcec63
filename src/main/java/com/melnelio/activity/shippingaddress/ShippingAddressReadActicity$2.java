/*
 * Dialog button listener whose onClick does nothing: unlike ShippingAddressReadActicity$1, it
 * shows no loading indicator and sends no delete request.
 */
package com.melnelio.activity.shippingaddress;

import android.content.DialogInterface;

class ShippingAddressReadActicity$2 implements DialogInterface.OnClickListener {
    final ShippingAddressReadActicity activity;

        ShippingAddressReadActicity$2(ShippingAddressReadActicity activity){
            this.activity = activity;
        }
    @Override
    public void onClick(DialogInterface dialog,int which){

    }
}
