/*
 * Click listener that ends LogisticsDetailDeliveryActivity by calling its finish method whenever
 * the bound view is clicked.
 */
package com.melnelio;

import android.view.View;

class LogisticsDetailDeliveryActivity$2
        implements View.OnClickListener {
    final LogisticsDetailDeliveryActivity activity;

    LogisticsDetailDeliveryActivity$2(LogisticsDetailDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
