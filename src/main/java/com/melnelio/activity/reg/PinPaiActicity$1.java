/*
 * Brand-list item listener that sends the tapped brand back to the caller in the "pp" extra with
 * result code 201, then closes PinPaiActicity.
 */
package com.melnelio.activity.reg;

import android.content.Intent;

import com.melnelio.adapter.PinPaiAdapter$OnItemListener;

class PinPaiActicity$1 implements PinPaiAdapter$OnItemListener {
    final PinPaiActicity activity;

    PinPaiActicity$1(PinPaiActicity pinpaiacticity) {
        activity = pinpaiacticity;
		
    }

    @Override
    public void onItemClick(String brand) {
        Intent intent = new Intent();
        intent.putExtra("pp", brand);
        activity.setResult(201, intent);
        activity.finish();
    }
}
