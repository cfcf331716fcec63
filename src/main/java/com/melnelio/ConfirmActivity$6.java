/*
 * Click listener that opens the shipping-address submit screen only when the account type is "2",
 * passing the selected position; any other account type, including null, does nothing.
 */
package com.melnelio;

import android.content.Intent;
import android.view.View;

import com.melnelio.activity.shippingaddress.ShippingAddressSubmitActicity;
import com.melnelio.http.HttpBase;

class ConfirmActivity$6 implements View.OnClickListener {
    final ConfirmActivity activity;

    ConfirmActivity$6(ConfirmActivity confirmActivity) {
        this.activity = confirmActivity;
    }

    @Override
    public void onClick(View view) {
        if ("2".equals(HttpBase.accountType)) {
            Intent intent = new Intent(this.activity, ShippingAddressSubmitActicity.class);
            intent.putExtra("position", this.activity.selectedPosition);
            // Request code 200 lets the returned result be matched to this launch.
            this.activity.startActivityForResult(intent, 200);
        }
    }
}
