/*
 * Click listener that passes each tap on its view, with that view, to the activity's add4_iv
 * method.
 */
package com.melnelio.activity.receipt;

import android.view.View;

final class LogisticsReceiptAddImgActivity$$ViewInjector$4 implements View.OnClickListener {
    final LogisticsReceiptAddImgActivity activity;

    LogisticsReceiptAddImgActivity$$ViewInjector$4(LogisticsReceiptAddImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is forwarded unchanged.
        activity.add4_iv(view);
    }
}
