/*
 * Click listener that passes each tap on its view, with that view, to the activity's add3_iv
 * method.
 */
package com.melnelio.activity.receipt;

import android.view.View;

final class LogisticsReceiptAddImgActivity$$ViewInjector$3 implements View.OnClickListener {
    final LogisticsReceiptAddImgActivity activity;

    LogisticsReceiptAddImgActivity$$ViewInjector$3(LogisticsReceiptAddImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is forwarded unchanged.
        activity.add3_iv(view);
    }
}
